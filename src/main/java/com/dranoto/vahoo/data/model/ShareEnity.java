/*
 * Pairs share text with an int icon. The no-argument constructor leaves shareText null and
 * shareIcon 0; the two-argument one sets both, taking the text first.
 */
package com.dranoto.vahoo.data.model;

public class ShareEnity {
    private int shareIcon;

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    private String shareText;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
    public ShareEnity(){
        super();
    }
    public ShareEnity(String shareText,int shareIcon){
        this.shareText=shareText;
        this.shareIcon=shareIcon;
    }
}
