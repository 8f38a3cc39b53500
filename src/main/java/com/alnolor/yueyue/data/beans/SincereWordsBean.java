/*
 * Holds a set of questions, each with a list of answer options, a readiness state and the index of
 * the chosen answer, plus a total count. Total and the list are set separately, and nothing here
 * keeps them in agreement. SwordEntity and AnswerEntity define value equality: two questions match
 * only when the id, the description and the full answer list all match, and answers match by oid
 * and description. This lets a list of questions be compared with List.equals or looked up in hash
 * collections.
 */
package com.alnolor.yueyue.data.beans;

import java.util.List;

public class SincereWordsBean {

    /**
     * Set separately from sword, so it may differ from sword.size().
     */
    private int total;
    private List<SwordEntity> sword;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSword(List<SwordEntity> sword) {
        this.sword = sword;
    }

    public int getTotal() {
        return total;
    }

    public List<SwordEntity> getSword() {
        return sword;
    }

    @Override
    public String toString() {
        return "SincereWordsBean{" +
                "total='" + total + '\'' +
                ", sword=" + sword +
                '}';
    }

    public static class SwordEntity{
        private int id;
        private String description;
        private List<AnswerEntity> answer;
        private int isready;//0：结束，1：准备好了显示，2，未填显示编辑框
        /**
         * Only an index; nothing here checks it against the size of answer.
         */
        private int myoption;//选中答案的数组下标

        public int getIsready() {
            return isready;
        }

        public void setIsready(int isready) {
            this.isready = isready;
        }

        public int getMyoption() {
            return myoption;
        }

        public void setMyoption(int myoption) {
            this.myoption = myoption;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAnswer(List<AnswerEntity> answer) {
            this.answer = answer;
        }

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public List<AnswerEntity> getAnswer() {
            return answer;
        }


        /**
         * equals 判断两个提问是否是同一个提问（id、描述和答案都相同）。
         * hashCode 只用 id。
         */

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so id 7 hashes to 7. Questions that share
            // an id but differ in text fall in the same bucket and are then told apart by equals.
            return new Integer(id).hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SwordEntity){
                SwordEntity sword = (SwordEntity) o;
                // The answer lists are compared with List.equals, which requires the same size and
                // pairwise equal elements in the same order, so reordered answers make two
                // questions unequal.
                if (this.id == sword.id &&
                        this.description.equals(sword.description) &&
                        this.answer.equals(sword.answer)){
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "SwordEntity{" +
                    "id='" + id + '\'' +
                    ", description='" + description + '\'' +
                    ", answer=" + answer +
                    '}';
        }

        public static class AnswerEntity{
            private int oid;
            private String description;

            public void setOid(int oid) {
                this.oid = oid;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getOid() {
                return oid;
            }

            public String getDescription() {
                return description;
            }

            @Override
            public int hashCode() {
                // Matches equals, because equal answers always share an oid; for example oid 3
                // hashes to 3.
                return new Integer(oid).hashCode();
            }

            @Override
            public boolean equals(Object o) {
                if (o instanceof AnswerEntity){
                    AnswerEntity answer = (AnswerEntity) o;
                    // Both oid and description must match; answers with the same oid but different
                    // text are not equal.
                    if (this.oid == answer.oid &&
                            this.description.equals(answer.description)){
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String toString() {
                return "AnswerEntity{" +
                        "oid='" + oid + '\'' +
                        ", description='" + description + '\'' +
                        '}';
            }
        }
    }
}
