/*
 * Names the generic type List of YTVideoDTO subtypes as a TypeToken subclass.
 */
package app.core;

import java.util.List;

import tss.t.tscore.dtos.YTVideoDTO;

public final class YouTubeVideoListType extends TypeToken<List<? extends YTVideoDTO>> {}
