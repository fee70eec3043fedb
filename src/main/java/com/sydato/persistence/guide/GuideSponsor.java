/*
 * Plain holder for one guidebook_sponsor row: the guide it belongs to, a name, an image string, a
 * url string and an integer weight. Every field is nullable and is stored as given; nothing here
 * checks the strings or loads anything they refer to. GuideSponsorDao reads and writes the fields
 * in declaration order.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_sponsor".
 */
public class GuideSponsor {

    private Long id;
    /**
     * An Integer, unlike the Long id; the DAO reads it with getInt.
     */
    private Integer guideId;
    private String name;
    private String image;
    private String url;
    /**
     * Stored in an INTEGER column as given; nothing here sorts or limits it.
     */
    private Integer weight;

    public GuideSponsor() {
    }

    public GuideSponsor(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the columns that GuideSponsorDao.readEntity reads.
     */
    public GuideSponsor(Long id, Integer guideId, String name, String image, String url, Integer weight) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.image = image;
        this.url = url;
        this.weight = weight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
