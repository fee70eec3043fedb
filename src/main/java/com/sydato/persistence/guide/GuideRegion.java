/*
 * Plain holder for one guidebook_map_region row: a guide id, a map id, a location id and a
 * rectangle x, y, w, h. Every field is boxed and may be null, so a NULL column comes back null,
 * not zero. The location id is a bare value with no session and nothing loaded for it.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_map_region".
 */
public class GuideRegion {

    private Long id;
    /**
     * An Integer, unlike the Long ids; GuideRegionDao reads it with getInt and binds it widened to
     * long.
     */
    private Integer guideId;
    private Long mapId;
    private Long locationId;
    /**
     * x, y, w and h are stored in REAL columns with nothing enforced on their range or sign.
     */
    private Double x;
    private Double y;
    private Double w;
    private Double h;

    public GuideRegion() {
    }

    public GuideRegion(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that GuideRegionDao.readEntity reads in.
     */
    public GuideRegion(Long id, Integer guideId, Long mapId, Long locationId, Double x, Double y, Double w, Double h) {
        this.id = id;
        this.guideId = guideId;
        this.mapId = mapId;
        this.locationId = locationId;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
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

    public Long getMapId() {
        return mapId;
    }

    public void setMapId(Long mapId) {
        this.mapId = mapId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Double getW() {
        return w;
    }

    public void setW(Double w) {
        this.w = w;
    }

    public Double getH() {
        return h;
    }

    public void setH(Double h) {
        this.h = h;
    }

}
