package com.mitalio.pick;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for the photo picker library's gallery adapter (com.mitalio.pick, not served): the
 * older graph injects its image loader (ApplicationComponent, GalleryAdapter_MembersInjector);
 * nothing else of it is called.
 */
public class GalleryAdapter {

    Picasso picasso;
}
