/*
 * Public-field holder for a list of Top entries, each with an int id, a name and an int img.
 */
package com.cyvadex.common.library.webapi.vo.response;

import java.util.List;

public class TopModel {

    public List<Top> list;

    public static class Top {

        public int id;

        public String name;

        public int img;
    }
}
