package com.garmevio.odmframework;

/**
 * Base type of the configuration models MainBoardImpl hands to a module's init.
 */
public class Model {
}
