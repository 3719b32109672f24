/*
 * Declares only an empty constructor, inheriting everything from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class CRNRMAS_VIEW extends DocumentViewInjector{
    
    public CRNRMAS_VIEW() {
    }
    
}
