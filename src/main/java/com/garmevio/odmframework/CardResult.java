package com.garmevio.odmframework;

/**
 * What a card's init hands back: a Module the caller may go on using.
 */
public abstract class CardResult implements Module {
}
