/*
 * Declares no members, so every behavior comes unchanged from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class QUOTMAS_VIEW extends DocumentViewInjector {
    
}
