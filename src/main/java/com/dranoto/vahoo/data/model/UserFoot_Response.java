/*
 * Groups a foot lookup result: a list of UserFootEntity profiles in the field named date, a list
 * of FamilyEntity entries and a session id. All three are stored by reference and stay null until
 * their setters run.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class UserFoot_Response {
        private List<UserFootEntity> date;
        private List<FamilyEntity> family;
        private String sessionId;


        public List<UserFootEntity> getDate() {
                return date;
            }



        public List<FamilyEntity> getFamily() {
            return family;
        }

        public String getSessionId() {
            return sessionId;
        }


        public void setDate(List<UserFootEntity> date) {
                this.date = date;
            }



        public void setFamily(List<FamilyEntity> family) {
            this.family = family;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

}
