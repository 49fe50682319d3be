/*
 * View contract for the profile screen, adding nothing beyond TiView.
 */
package com.aldano.sf.ui.profile;

import net.grandcentrix.thirtyinch.TiView;

public interface ProfileView extends TiView {
}
