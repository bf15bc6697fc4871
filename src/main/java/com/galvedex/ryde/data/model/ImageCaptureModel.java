package com.galvedex.ryde.data.model;

/**
 * The capture state that PhotoManager keeps in preferences as JSON.
 */
public class ImageCaptureModel {
}
