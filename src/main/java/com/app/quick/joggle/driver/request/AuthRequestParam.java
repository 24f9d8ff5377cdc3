/*
 * Carries a name, a phone and four image references. Its field names match UserInfo's, so Gson
 * maps one JSON form onto the other key for key. name has a setter but no getter.
 */
package com.app.quick.joggle.driver.request;

public class AuthRequestParam {

    private String name, phone, imgurl, drivingImg, licenseImg, carimg;

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDrivingImg() {
        return drivingImg;
    }

    public void setDrivingImg(String drivingImg) {
        this.drivingImg = drivingImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }
}
