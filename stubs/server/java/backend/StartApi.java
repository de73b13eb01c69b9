package backend;

/**
 * Part of the stand-in for the app's backend server: the start picture (ApiService.getStartPic)
 * and the files the app fetches from the same server (ApiService.download / downloadFile of
 * BASE_URL + path, and pictures Glide loads).
 */
public final class StartApi {

    public static final String GET_START_PIC = "SGxTeXNBcGk/SDOBEWLebn2/";
    /** Every file the server hands out lives under this prefix. */
    public static final String FILES = "Upload/*";

    private StartApi() {
    }

    public static void register(BackendServer server) {
        State state = server.state();
        server.routeForm(GET_START_PIC, req -> getStartPic(state, req));
        server.route(FILES, req -> file(state, req));
    }

    /**
     * Request: ParentId (or ID of a logged-in user), Mobile, Device_type, Email = "width*height".
     * Answer: {Code:0, Mess, pic: "Upload/StartPic/start_WxH.png"} picked by screen size.
     */
    static Reply getStartPic(State state, Request req) {
        String parentId = req.str("ParentId");
        if (req.has("ID")) {
            State.User u = state.user(req.str("ID"));
            if (u == null) return Reply.api(-1, "用户不存在");
            parentId = u.parentId;
        }
        if (state.agent(parentId) == null) return Reply.api(-1, "代理商不存在");
        int w = 0;
        int h = 0;
        String[] size = req.str("Email").split("\\*");
        if (size.length == 2) {
            try {
                w = Integer.parseInt(size[0].trim());
                h = Integer.parseInt(size[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        State.StartPicture pic = state.startPictureFor(w, h);
        return Reply.api(0, "获取成功").put("pic", pic.path());
    }

    /** GET/HEAD of a file: its bytes with the type of its extension, or 404. */
    static Reply file(State state, Request req) {
        if (!"GET".equals(req.method()) && !"HEAD".equals(req.method())) return Reply.error(405, "只支持GET");
        byte[] data = state.file(req.path());
        if (data == null) return Reply.notFound(req.path());
        state.countDownload(req.path());
        return Reply.bytes(contentType(req.path()), data);
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
