/*
 * Reads and deletes ConfigBlackholeNp records through HQL, keyed by the NP IP field, using the
 * query helpers of CommonDaoImpl. The single-record lookups bind the IP as positional parameter 0
 * in a map and treat a null or empty result as not found. The two whole-table reads return either
 * a map keyed by NP IP or a list of BlackholeNpForm copies. No state is kept between calls except
 * the logger.
 */
package com.huawei.atic.collector.service.dao;

import com.hs.atic.sdk.bis.form.BlackholeNpForm;
import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.device.model.ConfigBlackholeNp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackholeNpDao extends CommonDaoImpl{

    private final Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * 根据NP的IP查询黑洞是否已经存在
     * @param ip
     * @return true :存在 false：不存在
     */
    public boolean isExist(String ip){
        logger.info("BlackholeNpDao is exit black hole NP data by npIp="+ip);
        Map<Integer, String> param = new HashMap<Integer, String>();
        String hql = "from ConfigBlackholeNp where npIp = ?";
        param.put(0, ip);
        // Only whether rows exist matters here; the rows themselves are discarded.
        List<?> result = this.findByHql(hql, param);
        if (result == null || result.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * 根据NP的IP查询黑洞信息
     * @param ip
     * @return ConfigBlackholeNp
     */
    public ConfigBlackholeNp getBlackholeNpByIp(String ip){
        logger.info("query black hole NP data by npIp = "+ip);
        // Starts as an empty list so that a null ip skips the query and falls through to the null
        // return below.
        List<ConfigBlackholeNp> result = new ArrayList<ConfigBlackholeNp>();
        if(ip != null){
            String hql = "from ConfigBlackholeNp where npIp = ?";
            Map<Integer, String> param = new HashMap<Integer, String>();
            param.put(0, ip);
            result = this.findByHql(hql, param);
        }
        // A null ip, or no matching row, returns null.
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }
    /**
     * 根据NP的IP删除黑洞记录
     * @param ip
     */
    public void remove(String ip){
        logger.info("delete black hole NP data by npIp" );
        String hql = "delete from ConfigBlackholeNp where npIp = ? ";
        // A bulk HQL delete runs directly against the table without loading entities, removing
        // every row whose npIp equals ip; when no row matches, nothing is deleted.
        this.getHibernateTemplate().bulkUpdate(hql,new Object[]{ip});
    }
    /**
     * 查询所有黑洞NP，以NP的IP为key
     */
    public Map<String,ConfigBlackholeNp> blackholeNpByEnableStatus(){
        Map<String,ConfigBlackholeNp> configBlackholeNpMap = new HashMap<String,ConfigBlackholeNp>();
        String hql = "from ConfigBlackholeNp";
        List<ConfigBlackholeNp> result = this.findByHql(hql);
        if(!result.isEmpty()){
            for(ConfigBlackholeNp blackholeNp :result){
                // If two rows share an npIp, the later one in the result replaces the earlier one,
                // so the map keeps one entry per IP.
                configBlackholeNpMap.put(blackholeNp.getNpIp(),blackholeNp);
            }
        }
        return configBlackholeNpMap;

    }
    
    /**
     * 查询所有黑洞NP配置
     */
    public List<BlackholeNpForm> queryAllBlackholeNP(){
        String hql = "from ConfigBlackholeNp ";
        List<ConfigBlackholeNp> result = this.findByHql(hql);
        List<BlackholeNpForm> blackholeNpForms = new ArrayList<BlackholeNpForm>();
        if(result.isEmpty()){
            return blackholeNpForms;
        }else {
            for(ConfigBlackholeNp configBlackholeNp:result){
                // Copies id, IP, threshold and duration into a fresh form for each row, so callers
                // get detached objects rather than the persistent entities.
                BlackholeNpForm blackholeNpForm = new BlackholeNpForm();
                blackholeNpForm.setId(configBlackholeNp.getId());
                blackholeNpForm.setNpIp(configBlackholeNp.getNpIp());
                blackholeNpForm.setBlackholeThreshold(configBlackholeNp.getBlackholeThreshold());
                blackholeNpForm.setTimeLong(configBlackholeNp.getTimeLong());
                blackholeNpForms.add(blackholeNpForm);
            }
        }
        return blackholeNpForms;
    }

}
