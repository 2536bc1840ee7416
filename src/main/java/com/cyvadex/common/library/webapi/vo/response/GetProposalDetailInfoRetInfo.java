/*
 * Carries one proposal as a nested PropodslListInfo that holds the background, reason and proposal
 * text plus a list of attachment entries. Unlike the list getters, getData has no fallback and
 * returns null when the reply had no data, so callers must check it before reading. getEnclosure
 * does fall back, storing an empty list when none was set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of get_Proposal_taxq: one proposal with its attachments (enclosure).
 */
public class GetProposalDetailInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    PropodslListInfo data;

    public PropodslListInfo getData() {
        return data;
    }

    public void setData(PropodslListInfo data) {
        this.data = data;
    }

    /**
     * Shares its simple name with other nested PropodslListInfo types, so import it through this
     * outer class.
     */
    public static class PropodslListInfo implements Serializable {
        String background;
        String reason;
        String proposal;
        List<ProposalListInfo> enclosure;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        public List<ProposalListInfo> getEnclosure() {
            // The empty list is kept in the field, so attachments added through the result are not
            // lost.
            if (enclosure == null) {
                enclosure = new ArrayList<>();
            }
            return enclosure;
        }

        public void setEnclosure(List<ProposalListInfo> enclosure) {
            this.enclosure = enclosure;
        }

        /**
         * One attachment with name, path and type as strings; the path is kept as given and not
         * resolved here.
         */
        public static class ProposalListInfo implements Serializable {
            String name;
            String path;
            String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
