/*
 * Adds nothing to DocumentViewInjector, so all inherited behaviour applies unchanged.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class POSMASV extends DocumentViewInjector {
}
