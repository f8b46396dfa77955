/*
 * Event subclass holding one replaceable GameInfo reference.
 */
package gameplay.casinomobile.events

import gameplay.casinomobile.domains.GameInfo

class EventShowQuickBet(var gameInfo: GameInfo) : Event()
