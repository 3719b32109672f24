/*
 * Adds no members, so all behaviour is inherited from DocumentViewInjector.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

public class GRMAS_VIEW extends DocumentViewInjector {

   
}
