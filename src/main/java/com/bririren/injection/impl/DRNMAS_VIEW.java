/*
 * Declares only an empty constructor, inheriting everything from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class DRNMAS_VIEW extends DocumentViewInjector{
    
    public DRNMAS_VIEW() {
    }
    
}
