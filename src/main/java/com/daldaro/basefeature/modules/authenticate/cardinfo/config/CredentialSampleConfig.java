/*
 * Pairs each of eight credential types with a CredentialOption and a CardInfo of sample slots,
 * built eagerly for each instance through field initializers. getPair maps a type number to its
 * pair and throws IllegalArgumentException for any other number. Each sample slot stores a
 * drawable resource id in its sortOrder and a caption. The work, student, degree and education
 * samples are built with visible false, and their options have no hasSample flag. The eight types
 * are the same ones listed in AllinCredentialVisibilityOptions' defaults.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.config;

import android.util.Pair;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardInfo;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;

public class CredentialSampleConfig {

    /**
     * Initializers run on every create call, so each instance builds its own eight CardInfo
     * objects. Titles come from CredentialUtils.getCredentialTypeName for the same type number.
     */
    private Pair<CredentialOption, CardInfo> practicePair
            = Pair.create(new CredentialOption(8,
            CredentialUtils.getCredentialTypeName(8), true),
            buildPracticeSamples());
    private Pair<CredentialOption, CardInfo> qualificationPair
            = Pair.create(new CredentialOption(6,
            CredentialUtils.getCredentialTypeName(6),
            true), buildQualificationSamples());
    private Pair<CredentialOption, CardInfo> titlePair
            = Pair.create(new CredentialOption(13,
            CredentialUtils.getCredentialTypeName(13),
            true), buildTitleSamples());
    private Pair<CredentialOption, CardInfo> workPair
            = Pair.create(new CredentialOption(11,
            CredentialUtils.getCredentialTypeName(11)),
            buildWorkSamples());
    private Pair<CredentialOption, CardInfo> studentPair
            = Pair.create(new CredentialOption(12,
            CredentialUtils.getCredentialTypeName(12)),
            buildStudentSamples());
    private Pair<CredentialOption, CardInfo> degreePair
            = Pair.create(new CredentialOption(7,
            CredentialUtils.getCredentialTypeName(7)),
            buildDegreeSamples());
    private Pair<CredentialOption, CardInfo> educationPair
            = Pair.create(new CredentialOption(9,
            CredentialUtils.getCredentialTypeName(9)),
            buildEducationSamples());
    private Pair<CredentialOption, CardInfo> identityPair
            = Pair.create(new CredentialOption(1,
            CredentialUtils.getCredentialTypeName(1), true),
            buildIdentitySamples());

    public static CredentialSampleConfig create() {
        return new CredentialSampleConfig();
    }

    /**
     * Example: getPair(13) returns titlePair, whose CardInfo has one captioned slot, while
     * getPair(2) throws.
     */
    public Pair<CredentialOption, CardInfo> getPair(int credentialType) {
        Pair<CredentialOption, CardInfo> pair;
        switch (credentialType) {
            case 8:
                pair = practicePair;
                break;
            case 6:
                pair = qualificationPair;
                break;
            case 13:
                pair = titlePair;
                break;
            case 11:
                pair = workPair;
                break;
            case 12:
                pair = studentPair;
                break;
            case 7:
                pair = degreePair;
                break;
            case 9:
                pair = educationPair;
                break;
            case 1:
                pair = identityPair;
                break;
            default:
                throw new IllegalArgumentException("Illegal credential type - " + credentialType);
        }
        return pair;
    }

    /**
     * The drawable resource id is stored as the slot's sortOrder, and the captions mark the first
     * and second page samples.
     */
    private CardInfo buildPracticeSamples() {
        CardInfo info = new CardInfo(2);
        info.setSortOrder(0, R.drawable.credentials_doctors_practice_1st_2x);
        info.setCaption(0, "第一页示例");
        info.setSortOrder(1, R.drawable.credentials_doctors_practice_2nd_2x);
        info.setCaption(1, "第二页示例");
        return info;
    }

    private CardInfo buildQualificationSamples() {
        CardInfo info = new CardInfo(2);
        info.setSortOrder(0, R.drawable.credentials_doctors_qualifications_1st_2x);
        info.setCaption(0, "第一页示例");
        info.setSortOrder(1, R.drawable.credentials_doctors_qualifications_2nd_2x);
        info.setCaption(1, "第二页示例");
        return info;
    }

    private CardInfo buildTitleSamples() {
        CardInfo info = new CardInfo(1);
        info.setSortOrder(0, R.drawable.credentials_doctors_medical_title_2x);
        info.setCaption(0, "示例");
        return info;
    }

    private CardInfo buildWorkSamples() {
        // The false argument makes this CardInfo not visible, while the one-argument samples
        // default to visible.
        CardInfo info = new CardInfo(1, false);
        info.setSortOrder(0, R.drawable.credentials_work_2x);
        info.setCaption(0, "示例");
        return info;
    }

    private CardInfo buildStudentSamples() {
        CardInfo info = new CardInfo(1, false);
        info.setSortOrder(0, R.drawable.credentials_student);
        info.setCaption(0, "示例");
        return info;
    }

    private CardInfo buildDegreeSamples() {
        CardInfo info = new CardInfo(1, false);
        info.setSortOrder(0, R.drawable.credentials_medical_degree_2x);
        info.setCaption(0, "示例");
        return info;
    }

    private CardInfo buildEducationSamples() {
        CardInfo info = new CardInfo(1, false);
        info.setSortOrder(0, R.drawable.credentials_medical_education_2x);
        info.setCaption(0, "示例");
        return info;
    }

    /**
     * Both slots get the same caption and differ only by their drawables.
     */
    private CardInfo buildIdentitySamples() {
        CardInfo info = new CardInfo(2);
        info.setSortOrder(0, R.drawable.credentials_identity_positive_2x);
        info.setCaption(0, "示例");
        info.setSortOrder(1, R.drawable.credentials_identity_negative_2x);
        info.setCaption(1, "示例");
        return info;
    }

}
