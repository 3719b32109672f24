/*
 * Declares only an empty constructor, inheriting everything from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class DOMAS_VIEW extends DocumentViewInjector{
    
    public DOMAS_VIEW() {
    }
    
}
