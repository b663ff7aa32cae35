/*
 * Activity that runs the Capacitor web bridge, inheriting all of its behavior unchanged.
 */
package com.dorvomex.app;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body adds no overrides or state, so BridgeActivity handles every lifecycle step.
 */
public class MainActivity extends BridgeActivity {}
