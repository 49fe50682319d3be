/*
 * Empty class: it declares no fields or methods.
 */
package com.aldano.sf.RxBus;

public class LogoutEvents {
}
