/*
 * Declares only an empty constructor, inheriting everything from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class CINVMAS_VIEW extends DocumentViewInjector{
    
    public CINVMAS_VIEW() {
    }
    
}
