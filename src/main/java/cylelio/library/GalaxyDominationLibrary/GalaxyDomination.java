package cylelio.library.GalaxyDominationLibrary;

import cylelio.android.app.CI_Activity;

/**
 * The game's activity base: SpaceGeneralActivity inherits the options menu, About, Share and
 * Quit of CI_Activity through it.
 */
public class GalaxyDomination extends CI_Activity {}
