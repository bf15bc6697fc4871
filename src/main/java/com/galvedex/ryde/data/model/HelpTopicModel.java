/*
 * Describes one help topic as the server sends it: title, content, id, type, url, an attachment
 * count and a list of form input fields. It also keeps a local list of attachment strings. Gson
 * fills the annotated fields, but attachments has no key, so it is set only from a Parcel or
 * through the list that getAttachments returns. writeToParcel and the Parcel constructor share one
 * fixed field order that ends with form data and then attachments, so the two must change
 * together. The two list getters create an empty list on first use when the field is null, so they
 * never return null.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HelpTopicModel implements Parcelable {
    @SerializedName("topicTitle")
    private String topicTitle;
    @SerializedName("topicContent")
    private String topicContent;
    @SerializedName("topicId")
    private String topicId;
    @SerializedName("noOfAttachments")
    private int noOfAttachments = 0;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("formData")
    private List<HelpTopicFormDataModel> formData;
    /**
     * This field is not mapped from JSON. Callers add entries to the list that getAttachments
     * returns.
     */
    private ArrayList<String> attachments;

    /**
     * Copies the field values. formData gets a new list holding the same HelpTopicFormDataModel
     * objects, so editing the copy's list leaves the source alone, but editing an element affects
     * both. attachments is not copied, so the copy starts with null and getAttachments on it
     * returns a fresh empty list.
     */
    public HelpTopicModel(HelpTopicModel model) {
        this.topicTitle = model.topicTitle;
        this.topicContent = model.topicContent;
        this.topicId = model.topicId;
        this.noOfAttachments = model.noOfAttachments;
        this.type = model.type;
        this.url = model.url;
        this.formData = model.formData == null ? null : new ArrayList<>(model.formData);
    }

    protected HelpTopicModel(Parcel in) {
        topicTitle = in.readString();
        topicContent = in.readString();
        topicId = in.readString();
        noOfAttachments = in.readInt();
        type = in.readString();
        url = in.readString();
        // Reads formData and then attachments last, in the order writeToParcel wrote them. A null
        // list written there reads back as null, and the getters then replace it with an empty
        // list.
        formData = in.createTypedArrayList(HelpTopicFormDataModel.CREATOR);
        attachments = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HelpTopicModel> CREATOR = new Parcelable.Creator<HelpTopicModel>() {
        @Override
        public HelpTopicModel createFromParcel(Parcel in) {
            return new HelpTopicModel(in);
        }

        @Override
        public HelpTopicModel[] newArray(int size) {
            return new HelpTopicModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicTitle);
        dest.writeString(topicContent);
        dest.writeString(topicId);
        dest.writeInt(noOfAttachments);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeTypedList(formData);
        dest.writeStringList(attachments);
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getNoOfAttachments() {
        return noOfAttachments;
    }

    public List<HelpTopicFormDataModel> getFormData() {
        // Replaces a null list with an empty one and keeps it, so later calls return the same
        // mutable list.
        if (formData == null)
            formData = new ArrayList<>();
        return formData;
    }

    public ArrayList<String> getAttachments() {
        if (attachments == null)
            attachments = new ArrayList<>();
        return attachments;
    }

    /**
     * Represents one input field of a topic's form, with a title, a placeholder and a key. It is
     * built only by Gson or from a Parcel, and its three strings are written and read in the same
     * order.
     */
    public static class HelpTopicFormDataModel implements Parcelable {
        @SerializedName("inputTitle")
        private String inputTitle;
        @SerializedName("inputPlaceholder")
        private String inputPlaceholder;
        @SerializedName("inputKey")
        private String inputKey;

        protected HelpTopicFormDataModel(Parcel in) {
            inputTitle = in.readString();
            inputPlaceholder = in.readString();
            inputKey = in.readString();
        }

        public static final Creator<HelpTopicFormDataModel> CREATOR = new Creator<HelpTopicFormDataModel>() {
            @Override
            public HelpTopicFormDataModel createFromParcel(Parcel in) {
                return new HelpTopicFormDataModel(in);
            }

            @Override
            public HelpTopicFormDataModel[] newArray(int size) {
                return new HelpTopicFormDataModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(inputTitle);
            dest.writeString(inputPlaceholder);
            dest.writeString(inputKey);
        }

        public String getInputTitle() {
            return inputTitle;
        }

        public String getInputPlaceholder() {
            return inputPlaceholder;
        }

        public String getInputKey() {
            return inputKey;
        }
    }
}
