/*
 * The value of kind fixes which input type map accepts and casts data to, so an object of another
 * type throws ClassCastException.
 */
package app.image.mapper;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import imagesource.ImageSource;
import imagesource.ImageSources;

import java.io.File;

import request.MapperContext;

import paths.PathItem;

/**
 * Maps a Uri, File, path, resource id or string into an ImageSource.
 */
public final class ImageSourceMapper {
    public final int kind;

    public ImageSourceMapper(int kind) {
        this.kind = kind;
    }

    public final ImageSource map(Object data, MapperContext context) {
        switch (kind) {
            case 0:
                String uri = ((Uri) data).toString();
                return ImageSources.fromString(uri);
            case 1:
                String filePath = ((File) data).getPath();
                return ImageSources.fromPath(filePath);
            // PathItem values go through asString and are then treated as filesystem paths, the
            // same way as File input.
            case 2:
                String pathString = ((PathItem) data).value.asString();
                return ImageSources.fromPath(pathString);
            case 3:
                int resId = ((Number) data).intValue();
                Context c = context.context;
                ImageSource result;
                try {
                    result = c.getResources().getResourceEntryName(resId) == null ? null : ImageSources.fromString("android.resource://" + c.getPackageName() + "/" + resId);
                } catch (Resources.NotFoundException e) {
                    result = null;
                }
                return result;
            // Any other kind passes the string straight to fromString.
            default:
                String svgData = (String) data;
                return ImageSources.fromString(svgData);
        }
    }
}
