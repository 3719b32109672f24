/*
 * Declares an empty subclass whose behaviour comes entirely from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class INVINMAS_VIEW extends DocumentViewInjector {

}
