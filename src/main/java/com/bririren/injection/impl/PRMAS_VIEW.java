/*
 * Declares no members, so every behavior comes unchanged from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class PRMAS_VIEW extends DocumentViewInjector {
    
}
