/*
 * Plain data holder and NvsArbitraryData subtype that carries two lists. MorphingInfo entries pair
 * a morph name with a weight. TargetLevelDesc entries pair a name and weight with a
 * TargetLevelFactorDesc, which holds a morph name and an integer operation type. Nothing here
 * validates names, weights or types, and every getter and setter returns or stores references as
 * given.
 */
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsStoryboard3DMorphingData extends NvsArbitraryData {

    public static class MorphingInfo{
        private String name;
        private float weight;

        public MorphingInfo(){}

        public MorphingInfo(String name,float weight){
            this.name = name;
            this.weight = weight;
        }

        public String getName() {
            return name;
        }

        public float getWeight() {
            return weight;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }
    /**
     * A level may carry a null factor description, since nothing requires setTargetLevelFactorDesc
     * to be called.
     */
    public static class TargetLevelDesc {

        private TargetLevelFactorDesc mTargetLevelFactorDesc;
        private float weight;
        private String name;

        public String getName() {
            return name;
        }

        public TargetLevelFactorDesc getTargetLevelFactorDesc() {
            return mTargetLevelFactorDesc;
        }

        public float getWeight() {
            return weight;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTargetLevelFactorDesc(TargetLevelFactorDesc targetLevelFactorDesc) {
            mTargetLevelFactorDesc = targetLevelFactorDesc;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public static class TargetLevelFactorDesc{

            private String morphName;
            /**
             * opType is stored as given, with no range check against the FactorOperationType
             * constants.
             */
            private int opType;

            public TargetLevelFactorDesc(){}

            public TargetLevelFactorDesc(int opType,String morphName){
                this.opType = opType;
                this.morphName = morphName;
            }

            public String getMorphName() {
                return morphName;
            }

            public int getOpType() {
                return opType;
            }

            public void setMorphName(String morphName) {
                this.morphName = morphName;
            }

            public void setOpType(int opType) {
                this.opType = opType;
            }
        }
    }
    public static final int FactorOperationType_None = 0;

    public static final int FactorOperationType_OneMinus = 1;

    public static final int FactorOperationType_Source = 2;

    /**
     * Both lists start empty, so the getters return an empty list rather than null unless a setter
     * has been passed null.
     */
    private List<MorphingInfo> mMorphingInfoList = new ArrayList<>();
    private List<TargetLevelDesc> mTargetLevelDescList = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so adding to it changes this object's data directly.
     */
    public List<MorphingInfo> getMorphingInfoList(){
        return mMorphingInfoList;
    }

    public List<TargetLevelDesc> getTargetLevelDescList(){
        return mTargetLevelDescList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setMorphingInfoList(List<MorphingInfo> morphingInfoList){
        mMorphingInfoList = morphingInfoList;
    }

    public void setTargetLevelDescList(List<TargetLevelDesc> targetLevelDescList){
        mTargetLevelDescList = targetLevelDescList;
    }
}
