/*
 * Injector for its table that adds nothing to the inherited DocumentViewInjector behaviour.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

@SuppressWarnings(value = {"unchecked"})
public class CUSTCRMAS_VIEW extends DocumentViewInjector {

    public CUSTCRMAS_VIEW() {
    }
}
