/*
 * Drives the defence group Struts actions through the framework with the application's beans. run
 * builds a POST for /defendgroup/<name>.do in the test's mock session and serves it. It then
 * captures either the text written to the response or the JSP forwarded to, together with the
 * action that forwarded. Helpers write devices and groups straight through the DAO and service
 * beans, so each test sets up rows, calls actions, and checks both the action's view data and the
 * stored rows. Every body runs in inRollback, so its rows are discarded; names and moIds are
 * offset by BASE_ID.
 */
package com.huawei.atic.defendgroup.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hs.lego.ui.plat.common.webapp.action.StrutsTestSupport;
import com.hs.lego.core.sdk.comm.BatchOperationResult;
import com.hs.lego.ui.plat.common.constants.LangPair;
import com.hs.lego.ui.plat.common.webapp.action.BaseAction;
import com.huawei.atic.device.model.AticDevice;
import com.huawei.atic.sdk.bis.form.DefendGroupForm;
import com.huawei.atic.sdk.bis.service.IDefendGroupService;
import com.huawei.atic.sdk.bis.service.dao.DefendGroupDao;
import com.huawei.atic.secne.resource.dao.AticDeviceDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.struts2.ServletActionContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import com.opensymphony.xwork2.util.ValueStack;

/**
 * The defence group jobs through Struts (struts.xml, the validator interceptor, the error reply)
 * with the application's Spring context, in one browser session per test.
 */
public class DefendGroupActionTest extends StrutsTestSupport {

    /**
     * Directory of the JSPs that every forwarding action in these tests is expected to reach.
     */
    private static final String PAGES = "/WEB-INF/pages/defendgroup/";

    /**
     * Service used to set up and read back groups outside the actions; the tests compare its view
     * with what the actions did.
     */
    private final IDefendGroupService groups = bean("defendGroupService", IDefendGroupService.class);

    /**
     * JUnit makes a new instance per test method, so each test starts with an empty session, while
     * all requests inside one test share it. The chooser test relies on that sharing, and so does
     * the delete test, which reads the batch result from this session.
     */
    private final MockHttpSession session = new MockHttpSession();

    /** What a request answered: its text, or the page it forwarded to with the action behind it. */
    private static final class Reply {
        private MockHttpServletResponse response;
        private String page;
        private DefendGroupAction action;

        String text() throws Exception {
            return response.getContentAsString();
        }
    }

    /**
     * Struts is started once for the whole class on an empty mock servlet context.
     */
    @BeforeClass
    public static void startStruts() {
        startStruts(new MockServletContext());
    }

    /** Runs /defendgroup/name.do with the parameters (name, value, ...; a name may repeat). */
    private Reply run(String name, String... params) throws Exception {
        Reply reply = new Reply();
        // getRequestDispatcher is overridden so a JSP result is not rendered. The dispatcher
        // records the target path and takes the object on top of the Struts value stack, cast to
        // DefendGroupAction, so the test can inspect what the action prepared for the page.
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", "/defendgroup/" + name + ".do") {
            @Override
            public RequestDispatcher getRequestDispatcher(String path) {
                return new RequestDispatcher() {
                    @Override
                    public void forward(ServletRequest req, ServletResponse resp) {
                        reply.page = path;
                        reply.action = (DefendGroupAction) ((ValueStack) req
                                .getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY)).peek();
                    }

                    @Override
                    public void include(ServletRequest req, ServletResponse resp) {
                        // include is routed to forward, so either kind of dispatch fills the reply
                        // the same way.
                        forward(req, resp);
                    }
                };
            }
        };
        // Every request of one test uses the same session, so state an action stores there is seen
        // by the next request.
        request.setSession(session);
        // Parameters come as name, value pairs, so an odd count fails on params[i + 1].
        // addParameter appends, so a repeated name gives several values; the delete test sends
        // "ids" and "names" three times each.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        reply.response = serve(request, "/defendgroup", name);
        return reply;
    }

    private interface Body {
        void run() throws Exception;
    }

    /**
     * rollback takes a body that cannot throw checked exceptions, so these are wrapped in
     * IllegalStateException. Assertion failures are Errors, not Exceptions, and pass through
     * unwrapped.
     */
    private static void inRollback(Body body) {
        rollback(() -> {
            try {
                body.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Stores a protection device of type 1 with moId BASE_ID + n, name "fw-" plus that moId and
     * address 127.0.0.n, and returns the moId. For example, device(2) gives moId BASE_ID + 2 and
     * address 127.0.0.2. saveOrUpdate with a fixed moId means calling it twice with the same n
     * updates one row.
     */
    private static long device(int n) {
        AticDevice device = new AticDevice();
        device.setMoId(BASE_ID + n);
        device.setName("fw-" + (BASE_ID + n));
        device.setIpAddress("127.0.0." + n);
        device.setDeviceType(1);
        bean("aticDeviceDao", AticDeviceDao.class).saveOrUpdate(device);
        return device.getMoId();
    }

    /**
     * The stored name is name + BASE_ID with detect mode 1. The form is returned after
     * saveDefendGroup, and callers read getId() from it, so they depend on the save filling in the
     * id.
     */
    private DefendGroupForm group(String name, String devices, Long upstream) {
        DefendGroupForm form = new DefendGroupForm();
        form.setGroupName(name + BASE_ID);
        form.setDetectMode(1);
        form.setDevices(devices);
        form.setRemark("");
        form.setUpstreamGroupId(upstream);
        groups.saveDefendGroup(form);
        return form;
    }

    /**
     * Exact, case-sensitive match on the full stored name; null when no row has it, which makes a
     * following getter call fail the test.
     */
    private static DefendGroupForm row(List<DefendGroupForm> rows, String name) {
        for (DefendGroupForm form : rows) {
            if (form.getGroupName().equals(name)) {
                return form;
            }
        }
        return null;
    }

    private static List<Long> moIds(List<AticDevice> devices) {
        List<Long> ids = new ArrayList<Long>();
        for (AticDevice device : devices) {
            ids.add(device.getMoId());
        }
        return ids;
    }

    /** The parameters of a group as the add and edit page send them. */
    private static String[] form(String name, String devices, String token, String... more) {
        List<String> params = new ArrayList<String>(Arrays.asList("defendGroupForm.groupName", name,
                "defendGroupForm.detectMode", "0", "defendGroupForm.remark", "first line\nsecond line",
                "defendGroupForm.devices", devices, "submitToken", token));
        params.addAll(Arrays.asList(more));
        return params.toArray(new String[0]);
    }

    @Test
    public void listShowsAPageOfGroupsWithTheirDeviceNamesAndUpstreamGroup() {
        inRollback(() -> {
            long moId = device(1);
            DefendGroupForm up = group("up", String.valueOf(moId), null);
            group("down", null, up.getId());

            // A page size of 1000 is meant to return every group in one page, so both groups made
            // above appear in rows.
            Reply all = run("listDefendGroup", "start", "0", "pageSize", "1000", "sortField", "groupName");
            assertEquals(PAGES + "defendGroupList.jsp", all.page);
            List<DefendGroupForm> rows = all.action.getDefendGroupFormList();
            // The list shows device names, not moIds, in devicesStr, and resolves the upstream id
            // to that group's name.
            assertEquals("fw-" + moId, row(rows, "up" + BASE_ID).getDevicesStr());
            assertEquals("up" + BASE_ID, row(rows, "down" + BASE_ID).getUpstreamGroupName());

            // Total is the same whatever the page and size, while a page of size 1 holds one row.
            Reply second = run("listDefendGroup", "start", "1", "pageSize", "1");
            assertEquals(all.action.getTotal(), second.action.getTotal());
            assertEquals(1, second.action.getDefendGroupFormList().size());
        });
    }

    @Test
    public void addPageGivesATokenThatSavesTheGroupOnce() {
        inRollback(() -> {
            long moId = device(1);
            Reply page = run("showAddDefendGroup");
            assertEquals(PAGES + "editDefendGroup.jsp", page.page);
            // The detect mode combo offers exactly two choices.
            assertEquals(2, page.action.getDetectModeCombData().size());

            String token = page.action.getSubmitToken();
            // The token handed out by the add page is accepted once; the second add with the same
            // token answers "isReSubmit" and stores nothing.
            assertEquals("success", run("addDefendGroup", form("new" + BASE_ID, "" + moId, token)).text());
            assertTrue(groups.isExists(null, "new" + BASE_ID));
            assertEquals("isReSubmit", run("addDefendGroup", form("other" + BASE_ID, "", token)).text());
            assertFalse(groups.isExists(null, "other" + BASE_ID));
        });
    }

    @Test
    public void editPageShowsTheGroupAndItsDevicesAndSavesTheChanges() {
        inRollback(() -> {
            long moId = device(1);
            DefendGroupForm stored = group("edit", String.valueOf(moId), null);
            Reply page = run("showEditDefendGroup", "defendGroupId", "" + stored.getId());
            assertEquals(PAGES + "editDefendGroup.jsp", page.page);
            assertEquals(stored.getGroupName(), page.action.getDefendGroupForm().getGroupName());
            // The edit page lists exactly the group's own device.
            assertEquals(Collections.singletonList(moId), moIds(page.action.getFirewallListBelongMe()));

            // The edit sends an empty device list and the form's detect mode 0, so the saved group
            // ends up with neither the old device nor mode 1.
            assertEquals("success", run("editDefendGroup", form("renamed" + BASE_ID, "", page.action.getSubmitToken(),
                    "defendGroupForm.id", "" + stored.getId())).text());
            DefendGroupForm saved = groups.findById(stored.getId());
            assertEquals("renamed" + BASE_ID, saved.getGroupName());
            assertEquals(Integer.valueOf(0), saved.getDetectMode());
            assertEquals("", saved.getDevices());
        });
    }

    @Test
    public void viewShowsTheGroupWithItsDevicesAndRemarkLines() {
        inRollback(() -> {
            long moId = device(1);
            DefendGroupForm stored = group("view", String.valueOf(moId), null);
            // The remark is re-saved with a newline; the view page shows it with <br/> in place of
            // the newline.
            stored.setRemark("a\nb");
            groups.saveDefendGroup(stored);
            Reply page = run("viewDefendGroup", "defendGroupId", "" + stored.getId());
            assertEquals(PAGES + "viewDefendGroup.jsp", page.page);
            assertEquals("a<br/>b", page.action.getDefendGroupForm().getRemark());
            assertEquals(Collections.singletonList(moId), moIds(page.action.getFirewallList()));

            // An id one million past a real one is taken to be absent; the action answers HTTP 500
            // with the message as the body.
            Reply gone = run("viewDefendGroup", "defendGroupId", "" + (stored.getId() + 1000000));
            assertEquals(500, gone.response.getStatus());
            assertEquals("The defence group does not exist.", gone.text());
        });
    }

    @Test
    public void configSetsTheUpstreamGroupAndCleanModeOfTheChosenGroups() {
        inRollback(() -> {
            DefendGroupForm up = group("up", null, null);
            DefendGroupForm down = group("down", null, null);
            // Config is asked for one group. The page echoes its id, and the upstream combo, whose
            // labels hold group ids as text, includes the other group.
            Reply page = run("configDefendGroup", "configIds", "" + down.getId());
            assertEquals(PAGES + "configDefendGroup.jsp", page.page);
            assertEquals("" + down.getId(), page.action.getConfigGroupId());
            assertTrue(page.action.getGroupCombData().stream().anyMatch(p -> p.getLabel().equals("" + up.getId())));

            // The upstream id, its name and clean mode 1 are saved for the configured group, as
            // the reads below confirm.
            assertEquals("success", run("saveConfigDefendGroup", "configGroupId", "" + down.getId(),
                    "defendGroupForm.upstreamGroupId", "" + up.getId(), "defendGroupForm.upstreamGroupName",
                    up.getGroupName(), "defendGroupForm.cleanMode", "1").text());
            DefendGroupForm saved = groups.findById(down.getId());
            assertEquals(up.getId(), saved.getUpstreamGroupId());
            assertEquals(Integer.valueOf(1), saved.getCleanMode());
        });
    }

    @Test
    public void chooserOffersFreeDevicesAndTheSessionKeepsTheChoice() {
        inRollback(() -> {
            long inGroup = device(1);
            long free = device(2);
            long mine = device(3);
            DefendGroupForm other = group("other", String.valueOf(inGroup), null);
            DefendGroupForm edited = group("edited", String.valueOf(mine), null);
            run("listDefendGroup", "pageSize", "10");

            // In add mode, the chooser offers only devices no group holds, so both inGroup and
            // mine are left out.
            List<Long> offered = moIds(run("showAddFirewallList", "editType", "add", "pageSize", "1000").action
                    .getFirewallList());
            assertTrue(offered.contains(free));
            assertFalse(offered.contains(inGroup) || offered.contains(mine));

            // The choice is kept in the session, not stored: a chosen device is no longer offered,
            // and removing it offers it again.
            assertEquals("success", run("addToFirewallList", "editType", "add", "addIds", "" + free).text());
            Reply chosen = run("showAddFirewallList", "editType", "add", "pageSize", "1000");
            assertEquals(PAGES + "selectDevice.jsp", chosen.page);
            assertFalse(moIds(chosen.action.getFirewallList()).contains(free));
            run("removeFromFirewallList", "editType", "add", "removeIds", "" + free);
            assertTrue(moIds(run("showAddFirewallList", "editType", "add", "pageSize", "1000").action
                    .getFirewallList()).contains(free));

            // Editing a group, its own removed device is offered again.
            run("removeFromFirewallList", "editType", "edit", "removeIds", "" + mine);
            assertTrue(moIds(run("showAddFirewallList", "editType", "edit", "pageSize", "1000").action
                    .getFirewallList()).contains(mine));
            // Choosing and removing only changed session state; both stored groups still hold
            // their devices.
            assertEquals(other.getDevices(), groups.findById(other.getId()).getDevices());
            assertEquals(edited.getDevices(), groups.findById(edited.getId()).getDevices());
        });
    }

    @Test
    public void deleteRemovesTheGroupsAndReportsTheOnesThatAreGone() {
        inRollback(() -> {
            DefendGroupForm first = group("first", null, null);
            DefendGroupForm second = group("second", null, first.getId());
            DefendGroupForm below = group("below", null, first.getId());
            // An id one million past a real one stands for a group that no longer exists.
            long missing = second.getId() + 1000000;
            // ids and names are repeated parameters, paired by position.
            Reply reply = run("deleteDefendGroup", "ids", "" + first.getId(), "names", first.getGroupName(),
                    "ids", "" + second.getId(), "names", second.getGroupName(), "ids", "" + missing, "names", "x");
            // One failed item makes the whole reply "failure"; the per-item counts are left in the
            // session under BATCH_RESULT.
            assertEquals("failure", reply.text());
            BatchOperationResult result = (BatchOperationResult) session.getAttribute(BaseAction.BATCH_RESULT);
            assertEquals(2, result.getSucceedCount());
            assertEquals(1, result.getFailCount());
            assertNull(groups.findById(first.getId()));
            assertNull(groups.findById(second.getId()));
            // Clearing the Hibernate session drops the cached object, so findById reloads the
            // group from the database. The reload shows that deleting the upstream group also
            // cleared the downstream group's link to it.
            bean("defendGroupDao", DefendGroupDao.class).getHibernateTemplate().clear();
            assertNull(groups.findById(below.getId()).getUpstreamGroupId());
        });
    }

    @Test
    public void namesAreUniqueWhateverTheirCaseAndAtMost50GroupsExist() {
        inRollback(() -> {
            DefendGroupForm taken = group("taken", null, null);
            DefendGroupForm own = group("own", null, null);
            // Differs from the stored name only in case and is still refused. Each submission
            // below uses its own token, so the resubmit check never triggers.
            Reply duplicate = run("addDefendGroup", form("TAKEN" + BASE_ID, "", "t1"));
            assertEquals(500, duplicate.response.getStatus());
            assertEquals("A defence group with this name already exists.", duplicate.text());
            // Saving a group under its own name is allowed; taking another group's name is not.
            assertEquals("success", run("editDefendGroup", form(own.getGroupName(), "", "t2",
                    "defendGroupForm.id", "" + own.getId())).text());
            assertEquals("A defence group with this name already exists.", run("editDefendGroup",
                    form(taken.getGroupName(), "", "t3", "defendGroupForm.id", "" + own.getId())).text());

            // Tops the count up to 50, starting from however many groups exist. For example, with
            // 3 stored, groups g3- to g49- are added, 47 in all. With 50 or more stored, nothing
            // is added.
            for (int i = groups.getCounts(); i < 50; i++) {
                group("g" + i + "-", null, null);
            }
            // With 50 groups present, one more add is refused with the limit message.
            Reply capped = run("addDefendGroup", form("more" + BASE_ID, "", "t4"));
            assertEquals("There are already 50 defence groups.", capped.text());
        });
    }

    @Test
    public void aDeviceBelongsToOneGroupOnly() {
        inRollback(() -> {
            long moId = device(1);
            DefendGroupForm holder = group("holder", String.valueOf(moId), null);
            // A device held by one group is refused for a new group; editing the holder while
            // keeping the same device succeeds.
            Reply refused = run("addDefendGroup", form("second" + BASE_ID, "" + moId, "t1"));
            assertEquals(500, refused.response.getStatus());
            assertEquals("The device already belongs to another defence group.", refused.text());
            assertEquals("success", run("editDefendGroup", form(holder.getGroupName(), "" + moId, "t2",
                    "defendGroupForm.id", "" + holder.getId())).text());
        });
    }

    @Test
    public void aGroupThatIsUpstreamOfAnotherCannotGetAnUpstreamGroup() {
        inRollback(() -> {
            DefendGroupForm up = group("up", null, null);
            DefendGroupForm down = group("down", null, up.getId());
            DefendGroupForm third = group("third", null, null);
            // up is upstream of down, so it cannot be configured to get an upstream group of its
            // own.
            Reply refused = run("configDefendGroup", "configIds", "" + up.getId());
            assertEquals(500, refused.response.getStatus());
            assertEquals("The defence group is in use by other groups.", refused.text());

            List<String> offered = new ArrayList<String>();
            // For third, up is offered. down is not offered because it already has an upstream
            // group, and third is not offered because it is the group being configured.
            for (LangPair pair : run("configDefendGroup", "configIds", "" + third.getId()).action.getGroupCombData()) {
                offered.add(pair.getLabel());
            }
            assertTrue(offered.contains("" + up.getId()));
            assertFalse(offered.contains("" + down.getId()) || offered.contains("" + third.getId()));
        });
    }
}
