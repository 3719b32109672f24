/*
 * Declares no members, so every behavior comes unchanged from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class SINVMAS_VIEW extends DocumentViewInjector {
    
}
