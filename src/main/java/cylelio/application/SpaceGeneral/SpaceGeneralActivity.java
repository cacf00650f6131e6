/*
 * Declares an activity with no members of its own, so it takes all its behaviour from
 * GalaxyDomination.
 */
package cylelio.application.SpaceGeneral;

import cylelio.library.GalaxyDominationLibrary.GalaxyDomination;

public class SpaceGeneralActivity extends GalaxyDomination {}
