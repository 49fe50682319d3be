package com.aldano.sf.ui.dialog.tutorial
