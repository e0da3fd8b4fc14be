// Stand-in for the kwad ad SDK (not served by any registry): a model that maps to and from JSON.
package com.kwad.sdk.core;

/**
 * A model that a d_2 mapper fills from JSON and writes to JSON.
 */
public interface b_2 {
}
