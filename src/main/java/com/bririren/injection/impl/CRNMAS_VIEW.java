/*
 * Declares only an empty constructor, inheriting everything from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class CRNMAS_VIEW extends DocumentViewInjector{
    
    public CRNMAS_VIEW() {
    }
    
}
