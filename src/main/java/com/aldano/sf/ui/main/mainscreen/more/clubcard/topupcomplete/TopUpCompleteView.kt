/*
 * View contract for the completion screen, adding nothing beyond TiView.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete

import net.grandcentrix.thirtyinch.TiView

interface TopUpCompleteView : TiView
