// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the marker
// interface that every view contract of the app extends.
package net.grandcentrix.thirtyinch;

public interface TiView {
}
