/*
 * Holds the filter choices for a card request: an age range, label ids and language strings, each
 * stored by its setter and returned unchanged by its getter. FiltersRequest carries one of these
 * as its filters field.
 */
package cool.monkey.android.module.carddiscover.data;

import java.util.List;

public class CardFilterRequest {

    private AgeBean age;

    private List<Integer> labels;

    private List<String> language;

    public AgeBean getAge() {
        return age;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public List<String> getLanguage() {
        return language;
    }

    public void setAge(AgeBean age) {
        this.age = age;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }

    /**
     * Age bounds held as two ints. Both stay 0 until set, and nothing here checks that min is
     * below max.
     */
    public static class AgeBean {
        private int max;

        private int min;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }
}
