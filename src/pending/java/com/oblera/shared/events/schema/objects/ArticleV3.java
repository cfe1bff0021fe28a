/*
 * Holds a versioned article whose constructor stores only the schema version, while callers fill
 * the public fields and the nested value classes for category, authors, source, meta, changes and
 * components. It extends the untyped base, so no @type is added.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleV3 extends SchemaObjectWithoutType implements Article.VersionedArticle {
	public String schemaType;
	public String schemaVersion;
	public List<Component> components;
	public String id;
	public String title;
    public Category category;
	public List<Article.VersionedArticle.Tag> tags;
    public List<Author> authors;
	public Meta meta;
	public Changes changes;
	public SchemaObjectWithType additionalProperties;
    public Source source;
    public Article.VersionedArticle.Story story;
    public Article.VersionedArticle.ArticleVersion version;

    /**
     * schemaType is not set here and stays null until a caller assigns it.
     */
    public ArticleV3(String apiVersion) {
		this.schemaVersion = apiVersion;
	}

	public enum ComponentType {
		article,
		breakpoint,
		image,
		@SerializedName("deprecated-integration")
		deprecatedIntegration,
		@SerializedName("deprecated-internal-comment")
		deprecatedInternalComment,
		@SerializedName("deprecated-markup")
		deprecatedMarkup,
		fact,
		gmap,
		grade,
		subheading,
		table,
		text,
		url,
		video,
	}

	public static class Meta {
		public Integer lifetime;
		public Integer hotness;

        /**
         * Arguments come as hotness then lifetime, the reverse of the field order, so swapping
         * them at a call site silently mixes the two values.
         */
        public Meta(Integer hotness, Integer lifetime) {
			this.lifetime = lifetime;
			this.hotness = hotness;
		}
	}

	public static class Changes {
		public Integer created;
		public Integer deleted;
		public Integer published;
		public Integer updated;
	}

	public static class Component {
		public ComponentType type;
	}

	public static class Category {
        public String title;
        public Integer order;
        /**
         * Java reserves the word public, so the field takes another name and the annotation
         * supplies public as the serialized name.
         */
        @SerializedName("public")
		public Boolean isPublic;
        public Boolean enabled;
        public Color color;
	}

    public static class Color {
        public Integer red;
        public Integer green;
        public Integer blue;
    }

    public static class Author {
        public String id;
        public String title;
        public String decription;
        public String image;
        public List<Article.VersionedArticle.Contact> contact;
    }

    public static class Source {
        public String id;
        public String title;
        public String reference;
        public String type;
        public List<Author> authors;
    }
}
