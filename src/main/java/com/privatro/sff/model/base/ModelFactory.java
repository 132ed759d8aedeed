/*
 * Creates an UploadModel by class name through reflection and keeps it in the static model field.
 */
package com.privatro.sff.model.base;

public abstract class ModelFactory {
    public static UploadModel model;

    public static UploadModel createModel(String cls) {
        try {
            // The class needs a public no-argument constructor. On any failure, the stack trace is
            // printed and the previously stored model, or null, is returned.
            model = (UploadModel) Class.forName(cls).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
