/*
 * Holds one matched user's card data, filled through setters and read back through getters under
 * other names. The avatar is the profile picture, the role is the character value, the country is
 * the location and the topics are the hashtags. Every field keeps its Java default until it is
 * set.
 */
package cards;

import app.model.topics.Hashtag;

import java.util.List;

/**
 * One matched user as the match card shows it: photo, gender, age, kind, place, name and topics.
 */
public class MatchCardInfo {

    private String profilePicture;
    private boolean male;
    private int age;
    private int character;
    private String location;
    private String name;
    private List<Hashtag> hashtag;

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCharacter(int character) {
        this.character = character;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHashtag(List<Hashtag> hashtag) {
        this.hashtag = hashtag;
    }

    public String getAvatar() {
        return profilePicture;
    }

    public boolean isMale() {
        return male;
    }

    public int getAge() {
        return age;
    }

    public int getRole() {
        return character;
    }

    public String getCountry() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this card.
     */
    public List<Hashtag> getTopics() {
        return hashtag;
    }
}
