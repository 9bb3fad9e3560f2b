/*
 * Empty interface with no members; types that implement it carry it only as a marker.
 */
package funu;

public interface MarkerInterface4 {
}
