/*
 * Builds a single Swing panel that shows the host's current collector, server and management IP
 * addresses, lets the user pick new ones, checks the choice and then starts the IP change.
 * Construction fixes collector or server mode, lays out the widgets, fills the old-IP fields from
 * ToolsHelper and fills the new-IP combos with the host's non-loopback IPv4 addresses. The confirm
 * button refreshes the service handles and runs changeCheck. It then either writes only the
 * management IP to the database or, when no service reports a running state, stores the old and
 * new addresses in the Ant context, hides the owning window and runs the change in a progress
 * dialog. Setting text in the static eSight field drives the same change with no message dialogs.
 * The widgets are static, so the handlers and the static accessors all share them.
 */
package com.huawei.common.setup;

import com.huawei.adminmain.AdminMain;
import com.huawei.change.ip.ChangeIpAction;
import com.huawei.common.entity.ServiceProgram;
import com.huawei.common.layout.AbsoluteConstraints;
import com.huawei.common.layout.AbsoluteLayout;
import com.huawei.elog.ui.OptionPane;
import com.huawei.elog.util.CollectorUtil;
import com.huawei.elog.util.CommonUtil;
import com.huawei.elog.util.ContextUtil;
import com.huawei.elog.util.OSUtil;
import com.huawei.elog.util.SystemExitUtil;
import com.huawei.logcenter.mttools.tool.ResMgr;
import com.huawei.logcenter.mttools.tool.ToolsHelper;
import com.huawei.logcenter.mttools.ui.AntJpanel;
import com.huawei.logcenter.mttools.ui.DoCostTimeWorkDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.Normalizer;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ShowIpJPanel extends AntJpanel
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = LoggerFactory.getLogger(ShowIpJPanel.class);
    /**
     * Created lazily by getInstance; the constructor is private and is only called there.
     */
    private static ShowIpJPanel instance = null;
    /**
     * These widgets are static, are created when the class loads and are shared through the static
     * accessors below. initComponents places them on the panel, so a reference swapped in later by
     * a setter is read by the handlers but is not the component the panel shows.
     */
    private static JTextField jTxtOldCollectorIP = new JTextField();
    private static JTextField jTxtOldLegoIP = new JTextField();
    private static JTextField jManagerIp = new JTextField();
    private static JTextField jTextEsightIP = new JTextField("");
    private static JComboBox jCmbNewCollectorIP = new JComboBox();
    private static JComboBox jCmbNewLegoIP = new JComboBox();
    String[] ipStrings = null;
    /**
     * Read during field initialisation, before the constructor body runs, so setOldIP sees these
     * values; refreshServeic reads them again before each confirm so the running-state checks see
     * current status.
     */
    private transient ServiceProgram legoSvc = ToolsHelper.getLegoService();
    private transient ServiceProgram legoWebSvc = ToolsHelper.getLegoWebService();
    private transient ServiceProgram elogSvc = ToolsHelper.getElogService();
    private javax.swing.JButton jBtnConfirm;
    private javax.swing.JButton jBtnCancel;
    private javax.swing.JLabel jLblNote;
    private javax.swing.JLabel jLblOldCollectorIP;
    private javax.swing.JLabel jLblNewCollectorIP;
    private JLabel jLblOldServerIP;
    private JLabel jLblNewServerIP;
    private javax.swing.JPanel jPanel1;
    /**
     * Fixed in the constructor from the install type; true leaves out the server rows, places the
     * management IP field and changes the checks in changeCheck.
     */
    private boolean isCollector = false;
    /**
     * Set by changeCheck, which resets it to false first; jButton1ActionPerformed reads it right
     * after that call.
     */
    private boolean onlyChangeManageIp = false;
    
    private ShowIpJPanel()
    {
        // Must be set before initComponents and getLocationNewIp, because both branch on it.
        isCollector="Collector".equalsIgnoreCase(AdminMain.getInstallType());
        initComponents();
        setOldIP();
        getLocationNewIp();
    }
    /**
     * Synchronized so two threads cannot both see null and build two panels.
     */
    public synchronized static ShowIpJPanel getInstance()
    {
        if (null == instance)
        {
            instance = new ShowIpJPanel();
        }
        return instance;
    }
    
    
    private void refreshServeic(){
        // Calls the two ToolsHelper loaders first, then reads the three handles again from
        // ToolsHelper.
        ToolsHelper.getServicesMSC();
        ToolsHelper.initReadBaseInfo();
        legoSvc = ToolsHelper.getLegoService();
        legoWebSvc = ToolsHelper.getLegoWebService();
        elogSvc = ToolsHelper.getElogService();
    }
    
    public void getLocationNewIp()
    {
        // 获得本机的所有网络接口  
        try
        {
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();  
  
        while (networkInterfaces.hasMoreElements()) // 遍历所有的网络接口 
        {  
            NetworkInterface networkInterface = networkInterfaces.nextElement();  
  
            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();  
  
            while (inetAddresses.hasMoreElements()) // 在所有的接口下再遍历IP  
            {  
                InetAddress inetAddress = inetAddresses.nextElement();  
  
                if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(":"))
                {
                	jCmbNewCollectorIP.addItem(inetAddress.getHostAddress());  
                	
                	if (!isCollector)
                	{
                		jCmbNewLegoIP.addItem(inetAddress.getHostAddress());
                	}
                	
                }
                  
            }  
            
        }
        }
        catch (SocketException e)
        {
        	LOGGER.error("ERROR IN ShowIpJPanel getLocationNewIp",e);
        }
    }
    
    /**
     * Does nothing in collector mode, where the server row is not built. When the web service is
     * present, the field is cleared and the address is trimmed. When only the elog service is
     * present, the address is set as returned and a null keeps the previous text. With neither
     * service the field is left unchanged.
     */
    public void setOldServerIP()
    {
    	if (isCollector)
         {
    		return;
         }
        if (null != legoWebSvc)
        {
            jTxtOldLegoIP.setText("");
            try
			 {
               String ip = ToolsHelper.getLegoServerInstallIpAddress();
               if(null != ip)
               {
            	   jTxtOldLegoIP.setText(ip.trim());
               }
               else
               {
            	   jTxtOldLegoIP.setText("");
               }
            }
         catch (Exception e)
			 {
               LOGGER.error("Find vsm old ip err", e,"ChangeVsmIPCard::setOldIP");
            }
        }
        else if (null != elogSvc)
        {
            try
			 {
               String ip = ToolsHelper.getLegoServerInstallIpAddress();
               if(null != ip)
               {
            	   jTxtOldLegoIP.setText(ip);
               }
               else
               {
            	   LOGGER.error("Find elog old ip error");
               }
            }
            catch (Exception e)
			 {
               LOGGER.error("Find elog old ip error", e,"ChangeVsmIPCard::setOldIP<e>");
            }
         }
        else
      {
          LOGGER.info("No services are found in the windows.");
      }
    }
    public void setCollectorIP()
    {
    	 // Cleared before any branch, so a null address or an exception in either branch leaves
    	 // the field empty; unlike setOldServerIP there is no collector-mode guard.
    	 jTxtOldCollectorIP.setText("");
    	 
    	 if (null != legoWebSvc)
         {
    		 
             try
             {
                 String ip = ToolsHelper.getLegoBaseInstallIpAddress();
                 LOGGER.debug(ip, "setOldIP");
                 if(null != ip)
                 {
                	 jTxtOldCollectorIP.setText(ip.trim());
                 }
                 else
                 {
                	 jTxtOldCollectorIP.setText("");
                 }
             }
             catch (Exception e)
             {
                 LOGGER.error("Find vsm old ip err", e,"ChangeVsmIPCard::setOldIP");
             }
         }
         else if (null != elogSvc)
         {
             try
             {
                 String ip = ToolsHelper.getLegoBaseInstallIpAddress();
                 if(null != ip)
                 {
                	 jTxtOldCollectorIP.setText(ip);
                 }
                 else
                 {
                	 LOGGER.error("Find elog old ip error");
                 }
             }
             catch (Exception e)
             {
                 LOGGER.error("Find elog old ip error", e,"ChangeVsmIPCard::setOldIP<e>");
             }
         }
         else
       {
           LOGGER.info("No services are found in the windows.");
       }
    }
    
    public void setOldIP(){
    	// Fills all three old-address fields; the constructor calls it after initComponents, so
    	// the fields are already placed.
    	setOldServerIP();
    	setCollectorIP();
    	setManageIpText();
    }
 
    private void setManageIpText()
    {
    	jManagerIp.setText(ToolsHelper.getManageIp());
    }
    
    
   private boolean changeCheck(){
	   
	   onlyChangeManageIp = false;
	   
	   // In collector mode the management field must pass CollectorUtil.checkValidIPs before any
	   // other check.
	   if (isCollector && !CollectorUtil.checkValidIPs(jManagerIp.getText()))
	   {
		   OptionPane.showInfoDialog(ResMgr.getString("vsm.extend.elog.manager.invalid"));
		   return false;
	   }
	   
	   // In server mode the management field is not on the panel, so its text is the one
	   // setManageIpText loaded at construction.
	   if (!ToolsHelper.getManageIp().equals(jManagerIp.getText()) && jTxtOldCollectorIP.getText().equals(jCmbNewCollectorIP.getSelectedItem()))
	   {
		   onlyChangeManageIp  = true;
		   return true;
	   }
	   
	   else  if (!isCollector && jTxtOldCollectorIP.getText().equals(jCmbNewCollectorIP.getSelectedItem())
			 &&  jTxtOldLegoIP.getText().equals(jCmbNewLegoIP.getSelectedItem()))
       {
           OptionPane.showInfoDialog(ResMgr.getString("VSM.THE.SAME.IP"));
           return false;
       }
	  else  if (isCollector && jTxtOldCollectorIP.getText().equals(jCmbNewCollectorIP.getSelectedItem()))
	       {
	           OptionPane.showInfoDialog(ResMgr.getString("VSM.THE.SAME.IP"));
	           return false;
	    }
	  else if ("".equals(jCmbNewCollectorIP.getSelectedItem()))
       {
           OptionPane.showInfoDialog(ResMgr.getString("VSM.THE.SAME.IP.ISNULL"));
           return false;
       }
       
      else  if (!isCollector && "".equals(jCmbNewLegoIP.getSelectedItem()))
       {
           OptionPane.showInfoDialog(ResMgr.getString("VSM.THE.SAME.IP.ISNULL"));
           return false;
       }
       return true;   
   }
    
   private void jButton1ActionPerformed()
   {        	
	   // Runs first so that changeCheck and the running-state test below both use current service
	   // handles.
	   refreshServeic();
   	if (false == changeCheck()) {
    		return;			
    	}	
   	
   	//特殊处理,只改变管理IP
   	if (onlyChangeManageIp)
   	{
   		// The management-only path writes to the database and returns here; a false result shows
   		// no message.
   		if (ToolsHelper.updateManageIpInDb(jManagerIp.getText()))
   		{
   			OptionPane.showInfoDialog(ResMgr.getString("LEGO.CHANGEIP.SUCCESS"));
   		}
   		return;
   	}
   	
    	  String info = ""; 
    	  // The else-if chain checks lego, then elog, then lego web, so info holds at most one
    	  // software name. Any service in a running state stops the change with a message.
    	  if (null != legoSvc && legoSvc.isState())
    	  {
    	    info += ToolsHelper.getSoftwareName();
    	  }
    	  else if (null != elogSvc && elogSvc.isState())
    	  {
    	    info += ToolsHelper.getSoftwareName();
    	  }
    	  else if (null != legoWebSvc && legoWebSvc.isState())
    	  {
    		info += ToolsHelper.getSoftwareName();
    	  }
    	  if (!"".equals(info))
    	  {
    	    OptionPane.showInfoDialog(ResMgr.getString("VSM.COLLECTOR.SYSTEM.INUSING",info));
    	    
    	    return ;
    	  }
    	  String oldIp = this.getjTextOldCollectorIP().getText();
    	  String newIp =  this.getjCmbNewCollectorIP().getSelectedItem().toString();
    	  // The old and new addresses go into the Ant context under these keys; the server keys
    	  // are added only in server mode.
    	  ContextUtil.saveAntValue2Ctx("oldIp", oldIp);
    	  ContextUtil.saveAntValue2Ctx("newIp", newIp);
    	  if (!isCollector)
    	  {
    		  String oldServerIp = this.getjTxtOldServerIP().getText();
        	  String newServerIp =  this.getjCmbNewServerIP().getSelectedItem().toString();
        	  ContextUtil.saveAntValue2Ctx("oldServerIp", oldServerIp);
        	  ContextUtil.saveAntValue2Ctx("newServerIp", newServerIp);
    	  }
    	  
    	  
    	// Stored on every full change, because this line is reached only after changeCheck has
    	// accepted a differing collector or server IP.
    	ToolsHelper.setManageIp(jManagerIp.getText());
    	List<String> ipSets = OSUtil.getLocalAllIps();
    	String isServerIPChange = "false"; 

        if (!ipSets.contains(oldIp))
        {
        	isServerIPChange = "true";
        }
    	
        ContextUtil.saveAntValue2Ctx("isServerIPChange", isServerIPChange);
        
        // Which window is hidden depends on the install type; doCostTimeWork shows ServerWindow
        // again only for legoPlat, so nothing in this class shows a hidden CollectorWindow again.
        if ("legoPlat".equalsIgnoreCase(AdminMain.getInstallType()))
        {
        	ServerWindow.getInstance().setVisible(false);
        }
        else
		{
			CollectorWindow.getInstance().setVisible(false);
        }
    	exeChangeIP();
   } 
    
    
    /**
     * Runs on every edit of the eSight field, which is never placed on the panel and is reached
     * through getjTextEsightIP. It selects the combo item whose text equals the field exactly. No
     * match, an empty selection or any running service leads to SystemExitUtil.systemExit(0)
     * rather than a dialog. Each insert or remove event triggers it, so a partial value such as
     * 10.0 matches no item.
     */
    private void esightActionPerformed(){
    boolean matched = false;
    // The loop goes on after a match, so with duplicate items the last equal one stays selected.
    for(int i = 0; i < jCmbNewCollectorIP.getItemCount(); i++)
	{		
    	if(jTextEsightIP.getText().equals(jCmbNewCollectorIP.getItemAt(i).toString())){
    		jCmbNewCollectorIP.setSelectedIndex(i);
    		matched = true;
    	}
	}	    
	 if ("".equals(jCmbNewCollectorIP.getSelectedItem())) 
	 {	   
		SystemExitUtil.systemExit(0);
	 }
   
    
    if (!matched)
    {
        SystemExitUtil.systemExit(0);
    }
    String info = "";
    	  if (null != legoSvc && legoSvc.isState())
    	  {
    		  info += ToolsHelper.getSoftwareName();
    	  }
    	  else if (null != elogSvc && elogSvc.isState())
    	  {
    		  info += ToolsHelper.getSoftwareName();
    	  }
    	  else if (null != legoWebSvc && legoWebSvc.isState())
    	  {
    		  info += ToolsHelper.getSoftwareName();
    	  }
    	  
    	  if (!"".equals(info))	   
	     {	     
	    	  SystemExitUtil.systemExit(0);
	     }
    else{
	    		
	    	  String oldIp = this.getjTextOldCollectorIP().getText();
	    	  String newIp =  this.getjCmbNewCollectorIP().getSelectedItem().toString();
	    	  ContextUtil.saveAntValue2Ctx("oldIp", oldIp);
	    	  ContextUtil.saveAntValue2Ctx("newIp", newIp);
	    	  // Same context keys as the confirm path, so the change run sees the same inputs on
	    	  // both paths.
	    	  if (!isCollector)
	    	  {
	    		  String oldServerIp = this.getjTxtOldServerIP().getText();
	        	  String newServerIp =  this.getjCmbNewServerIP().getSelectedItem().toString();
	        	  ContextUtil.saveAntValue2Ctx("oldServerIp", oldServerIp);
	        	  ContextUtil.saveAntValue2Ctx("newServerIp", newServerIp);
	    	  }
	    	  
	        // Hides ServerWindow whatever the install type, unlike the confirm path, which picks
	        // the window by install type.
	        ServerWindow.getInstance().setVisible(false);
	        exeChangeIP();
    }
    }
    
    
   private void jButton2ActionPerformed()
   {
	    // The cancel button calls CommonUtil.shutDownJvm with status 0.
	    CommonUtil.shutDownJvm(0);
   }
    
    
    /**
     * Builds the absolute layout. Server mode puts the old and new server rows at y 10 and 50 and
     * the collector rows at y 90 and 130. Collector mode sets upOffeset to 80, which moves the
     * collector rows up to 10 and 50 and puts the management row at 170 - 80 = 90. The server
     * labels exist only in server mode, so every use of them stays inside !isCollector checks.
     */
    private void initComponents()
    {
    	
        jLblNote = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLblOldCollectorIP = new javax.swing.JLabel();
        jLblNewCollectorIP = new javax.swing.JLabel();
        jBtnConfirm = new javax.swing.JButton();
        jBtnCancel = new javax.swing.JButton();
        if (!isCollector)
        {
            jLblOldServerIP = new JLabel();
            jLblNewServerIP = new javax.swing.JLabel();
        }

        setLayout(new AbsoluteLayout());

        jLblNote.setText(ResMgr.getString("VSM.IP.ATTENTION", ResMgr.getProValue("software.install.name")));
        jLblNote.setBorder(BorderFactory.createTitledBorder(ResMgr
                .getString("VSM.IP.DB.WEB.NOTE")));
        jLblNote.setName("jLabel1");
        add(jLblNote, new AbsoluteConstraints(20, 20, 400, 160));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setName("jPanel1");
        jPanel1.setLayout(new AbsoluteLayout());

        String oldServerLabel = "";
        String newServerLabel = "";

        String oldCollectorLabel = "";
        String newCollectorLabel = "";
        int upOffeset = 80;
        if (!isCollector)
        {

            oldServerLabel = ResMgr.getString("VSM.CHANGE.OLD.SERVER.IP");
            jLblOldServerIP.setText(oldServerLabel);
            jLblOldServerIP.setName("jLblOldServerIP");
            jPanel1.add(jLblOldServerIP, new AbsoluteConstraints(20, 10, -1, 20));

            newServerLabel = ResMgr.getString("VSM.CHANGE.NEW.SERVER.IP");
            jLblNewServerIP.setText(newServerLabel);
            jLblNewServerIP.setName("jLblNewServerIP");
            jPanel1.add(jLblNewServerIP, new AbsoluteConstraints(20, 50, -1, 20));
            upOffeset = 0;
        }

        oldCollectorLabel = ResMgr.getString("VSM.CHANGE.OLD.COLLECTOR.IP");
        jLblOldCollectorIP.setText(oldCollectorLabel);
        jLblOldCollectorIP.setName("jLblOldCollectorIP");
        jPanel1.add(jLblOldCollectorIP, new AbsoluteConstraints(20, 90 - upOffeset, -1, 20));

        newCollectorLabel = ResMgr.getString("VSM.CHANGE.NEW.COLLECTOR.IP");
        jLblNewCollectorIP.setText(newCollectorLabel);
        jLblNewCollectorIP.setName("jLabel3");
        jPanel1.add(jLblNewCollectorIP, new AbsoluteConstraints(20, 130 - upOffeset, -1, 20));

        if (isCollector)
        {
        	JLabel jManagerIpLable = new javax.swing.JLabel();

            jManagerIpLable.setText(ResMgr.getString("VSM.CHANGE.MANAGER.IP"));
            jManagerIpLable.setName("manageIpLable");

            jPanel1.add(jManagerIpLable, new AbsoluteConstraints(20, 170 - upOffeset, -1, 20));

        }


        String normalizeOldLabel = "";
        String normalizeNewLabel = "";
        if (!isCollector)
        {
            jTxtOldLegoIP.setName("jTxtOldServerIP");
            jTxtOldLegoIP.setEnabled(false);
            normalizeOldLabel = Normalizer.normalize(oldServerLabel, Normalizer.Form.NFKC);
            // A label whose NFKC form contains "Address" gets its field at x 180 instead of 130,
            // leaving room for the longer text. NFKC folds full-width letters to plain ones, so
            // those labels match too.
            if (!normalizeOldLabel.contains("Address"))
            {
                jPanel1.add(jTxtOldLegoIP, new AbsoluteConstraints(130, 10, 130, -1));
            }
            else
            {
                jPanel1.add(jTxtOldLegoIP, new AbsoluteConstraints(180, 10, 130, -1));
            }

            jCmbNewLegoIP.setName("jCmbNewServerIP");
            normalizeNewLabel = Normalizer.normalize(newServerLabel, Normalizer.Form.NFKC);
            if (!normalizeNewLabel.contains("Address"))
            {
                jPanel1.add(jCmbNewLegoIP, new AbsoluteConstraints(130, 50, 130, -1));
            }
            else
            {
                jPanel1.add(jCmbNewLegoIP, new AbsoluteConstraints(180, 50, 130, -1));
            }
        }


        jTxtOldCollectorIP.setName("jTxtOldCollectorIP");
        jTxtOldCollectorIP.setEnabled(false);
        // The management field takes the same x position as the old collector field, so the two
        // line up.
        normalizeOldLabel = Normalizer.normalize(oldCollectorLabel, Normalizer.Form.NFKC); // 归一化
        if (!normalizeOldLabel.contains("Address"))
        {
            jPanel1.add(jTxtOldCollectorIP, new AbsoluteConstraints(130, 90 - upOffeset, 130, -1));
            // 添加管理IP显示位置
            if (isCollector)
            {
                jPanel1.add(jManagerIp, new AbsoluteConstraints(130, 170 - upOffeset, 130, -1));
            }
        }
        else
        {
            jPanel1.add(jTxtOldCollectorIP, new AbsoluteConstraints(180, 90 - upOffeset, 130, -1));
            // 添加管理IP显示位置
            if (isCollector)
            {
                jPanel1.add(jManagerIp, new AbsoluteConstraints(180, 170 - upOffeset, 130, -1));
            }

        }

        jCmbNewCollectorIP.setName("jCmbNewCollectorIP");
        normalizeNewLabel = Normalizer.normalize(newCollectorLabel, Normalizer.Form.NFKC); // 归一化
        if (!normalizeNewLabel.contains("Address"))
        {
            jPanel1.add(jCmbNewCollectorIP, new AbsoluteConstraints(130, 130 - upOffeset, 130, -1));
        }
        else
        {
            jPanel1.add(jCmbNewCollectorIP, new AbsoluteConstraints(180, 130 - upOffeset, 130, -1));
        }

        add(jPanel1, new AbsoluteConstraints(20, 190, 400, 170));

        jBtnConfirm.setText(ResMgr.getString("COMMON.TXT.COMFIRM"));
        jBtnConfirm.setName("jBtnConfirm");
        add(jBtnConfirm, new AbsoluteConstraints(250, 405, 73, -1));

        jBtnCancel.setText(ResMgr.getString("COMMON.TXT.CANCEL"));
        jBtnCancel.setName("jButton2");
        add(jBtnCancel, new AbsoluteConstraints(347, 405, -1, -1));

        jBtnConfirm.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed();
            }
        });
    
        
        // All three document events call esightActionPerformed, so any change to this field's text
        // starts the eSight path.
        jTextEsightIP.getDocument().addDocumentListener(new DocumentListener() {
   
						@Override
						public void insertUpdate(DocumentEvent e) {
							esightActionPerformed();

						}

						@Override
						public void removeUpdate(DocumentEvent e) {
							esightActionPerformed();

						}

						@Override
						public void changedUpdate(DocumentEvent e) {
							esightActionPerformed();

						}

					});


        jBtnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
               jButton2ActionPerformed();
            }
        });
    }    
    
    /**
     * @return 的 jBtnConfirm
     */
    public javax.swing.JButton getjBtnConfirm()
    {
        return jBtnConfirm;
    }
    /**
     * @param jButton
     *         jBtnConfirm to set
     */
    public void setjBtnConfirm(javax.swing.JButton jButton)
    {
        this.jBtnConfirm = jButton;
    }
    /**
     * @return 的 jBtnCancel
     */
    public javax.swing.JButton getjBtnCancel()
    {
        return jBtnCancel;
    }
    /**
     * @param jButton
     *         jBtnCancel to set
     */
    public void setjBtnCancel(javax.swing.JButton jButton)
    {
        this.jBtnCancel = jButton;
    }
    /**
     * @return 的 jTxtOldCollectorIP
     */
    public static JTextField getjTextOldCollectorIP()
    {
        return jTxtOldCollectorIP;
    }
    /**
     * @param jTextField
     *         jTxtOldCollectorIP to set
     */
    public static void setjTextOldCollectorIP(JTextField jTextField)
    {
        // Replaces only the static reference. The component placed by initComponents stays on the
        // panel, while the handlers read the new one.
        ShowIpJPanel.jTxtOldCollectorIP = jTextField;
    }    
    /**
     * @return 的 jTxtOldLegoIP
     */
    public static JTextField getjTxtOldServerIP()
    {
        // Returns the old server field, jTxtOldLegoIP, under the server name.
        return jTxtOldLegoIP;
    }
    
    public static void setjTxtOldServerIP(JTextField jTxtOldServerIP)
    {
        ShowIpJPanel.jTxtOldLegoIP = jTxtOldServerIP;
    }
    
    public static JTextField getjTextEsightIP()
    {
        return jTextEsightIP;
    }
    /**
     * @param jTextField
     *         jTextEsightIP to set
     */
    public static void setjTextEsightIP(JTextField jTextField)
    {
        ShowIpJPanel.jTextEsightIP = jTextField;
    }    
    /**
     * @return the jCmbNewCollectorIP
     */
    public static JComboBox getjCmbNewCollectorIP()
    {
        return jCmbNewCollectorIP;
    }
    /**
     * @param jComboBox
     *         jCmbNewCollectorIP
     */
    public static void setjCmbNewCollectorIP(JComboBox jComboBox)
    {
        ShowIpJPanel.jCmbNewCollectorIP = jComboBox;
    }
    /**
     * @return jCmbNewServerIP
     */
    public static JComboBox getjCmbNewServerIP()
    {
        // Returns the new server combo, jCmbNewLegoIP, under the server name.
        return jCmbNewLegoIP;
    }
    /**
     * @param jCmbNewServerIP
     *         jCmbNewServerIP
     */
    public static void setjCmbNewServerIP(JComboBox jCmbNewServerIP)
    {
        ShowIpJPanel.jCmbNewLegoIP = jCmbNewServerIP;
    }

    /*
     * 修改IP的执行动作
     */
    private void exeChangeIP()
    {
        // Opens a progress dialog owned by the single panel and passes it the name
        // "changeIPThread". After display returns, isResult is checked, and a false result is only
        // logged: no message is shown and nothing here shows the hidden window again.
        DoCostTimeWorkDlg dlg = new DoCostTimeWorkDlg(getInstance(), ResMgr
                .getString("InputPara.hint"), ResMgr.getString("IP.Change.info"),
                "changeIPThread");
        dlg.display();
        if (!dlg.isResult())
        {
            LOGGER.error("change IP failed when server is installed");
        }
    }

    public boolean doCostTimeWork()
    {
        boolean result = false;
        boolean isAction= false;
        // A non-empty eSight field marks the eSight path and is passed to ChangeIpAction.doChange
        // as isAction.
        isAction = !"".equals(getjTextEsightIP().getText());
        result = ChangeIpAction.doChange(isAction);
        // ServerWindow is shown again only on success and only for the legoPlat install type,
        // matching where the confirm path hid it.
        if (result && "legoPlat".equalsIgnoreCase(AdminMain.getInstallType()))
        {
            ServerWindow.getInstance().setVisible(true);
        }
        return result;
    }
}
