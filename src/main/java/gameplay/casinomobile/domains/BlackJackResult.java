package gameplay.casinomobile.domains;

import gameplay.casinomobile.utils.CommonUtils;

/**
 * The dealer's cards, two characters each ("ah9c").
 */
public class BlackJackResult extends GameResult {
    public BlackJackResult(String result) {
        super(result);
    }

    /**
     * "BJ", the final total, or the bust text with the total.
     */
    public String getFinalBankerPoint() {
        return CommonUtils.getFinalPoint(CommonUtils.countBlackJackPointWithoutCards(CommonUtils.parseArrayCards(result), false, true));
    }
}
