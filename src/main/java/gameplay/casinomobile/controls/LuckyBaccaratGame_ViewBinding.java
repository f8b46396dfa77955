/*
 * Connects click listeners on views in the game's layout to the game's three click handlers, and
 * removes them on unbind. The lucky-6 hint and logo views are required, so a layout without them
 * fails at bind time. The odd red/black hint is looked up optionally and bound only when it
 * exists. Repeated taps are debounced before reaching the game.
 */
package gameplay.casinomobile.controls;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gameplay.casinomobile.R;

public class LuckyBaccaratGame_ViewBinding extends BaccaratGame_ViewBinding {
	private LuckyBaccaratGame target;

	private View view2131297018;
	private View view2131297128;
	private View view2131297016;

	public LuckyBaccaratGame_ViewBinding(LuckyBaccaratGame target) {
		// Passes the game itself as the root view to search.
		this(target, target);
	}

	public LuckyBaccaratGame_ViewBinding(final LuckyBaccaratGame target, View source) {
		super(target, source);
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.lucky6Hint, "method 'lucky6HintClick'");
		view2131297018 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.lucky6HintClick(p0);
			}
		});

		// A null result skips binding, which matches the @Optional handler in the game.
		view = source.findViewById(R.id.odd_redblack_hint);
		if (view != null) {
		view2131297128 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.oddRedBlackHintClick(p0);
			}
		});
		}

		view = Utils.findRequiredView(source, R.id.logo_container, "method 'logoContainerClick'");
		view2131297016 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.logoContainerClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Calling unbind a second time throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131297018.setOnClickListener(null);
		view2131297018 = null;
		view2131297016.setOnClickListener(null);
		view2131297016 = null;
		// The optional view is cleared only if it was bound.
		if (view2131297128 != null) {
			view2131297128.setOnClickListener(null);
			view2131297128 = null;
		}

		// The parent's bindings are released after this class's own views.
		super.unbind();
	}
}
