package com.huawei.atic.comm.south.ssh;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SSH1连接器.
 */
public class Ssh1Connector {


	/**
	 * Converts seconds to milliseconds: a login timeout of 5 becomes 5000.
	 */
	private static final int MILLISSECOND2SECOND = 1000;

	private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

	/**
	 * 是否连接.
	 */

	private boolean connected = false;

	/**
	 * 是否登录.
	 */

	private boolean logined = false;


	/**
	 * 地址.
	 */

	private String host = "";

	/**
	 * 端口.
	 */

	private int port = 22;

	/**
	 * 用户名.
	 */

	private String userName = "";

	/**
	 * 密码.
	 */

	private StringBuffer passkey = new StringBuffer();

	/**
	 * 登录超时时间.
	 */

	private int loginTimeout = 5000;

	/**
	 * 读取信息超时时间.
	 */

	private int respTimeout = 5000;

	/**
	 * 命令提示符.
	 */

	private String prompt = ":";

	/**
	 * 
	 * 终端仿真类型, 默认值为dumb.
	 * 
	 */

	private String terminalType = "dumb";


	/**
	 * SSH1的密钥文件.
	 */

	private File privateKeyFile = null;

	/**
	 * initialMessage 成功登录时返回的登录提示信息.
	 */

	private String initialMessage = null;

	/**
	 * promptList 终端提示符数组.
	 */

	private String[] promptList = null;

	/**
	 * getRespTimeout. int
	 * 
	 * @return int
	 */

	public int getRespTimeout() {
		return respTimeout;
	}

	/**
	 * setRespTimeout. void
	 * 
	 * @param respTimeout
	 *            int
	 */

	public void setRespTimeout(final int respTimeout) {
		// Stored as given. The default of 5000 is the same unit as loginTimeout, i.e.
		// milliseconds.
		this.respTimeout = respTimeout;
	}

	/**
	 * connect. boolean
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord) {
		// Port, key file, prompt and timeouts keep their current values, which default to port 22
		// and prompt ":".
		this.userName = userNames;
		// Keeps the caller's buffer itself, not a copy, so later edits by the caller show up here
		// and in getPasskey.
		this.passkey = passWord;
		this.host = host;
		return connect(host, userNames, passWord, this.port);
	}

	/**
	 * connect. boolean
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final String prompts) {
		this.userName = userNames;
		this.passkey = passWord;
		this.host = host;
		// Overwrites the prompt that reConnect later reuses.
		this.prompt = prompts;
		return connect(host, userNames, passWord, this.port);
	}

	/**
	 * connect. boolean
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @param port
	 *            int
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final String prompts,
			final int port) {
		this.userName = userNames;
		this.passkey = passWord;
		this.host = host;
		this.prompt = prompts;
		// Stored before delegating, so a later reConnect uses this port.
		this.port = port;
		return connect(host, userNames, passWord, port);
	}

	/**
	 * 连接远程主机.
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @param privateKeyFiles
	 *            File
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final String prompts,
			final File privateKeyFiles) {

		this.userName = userNames;

		this.passkey = passWord;

		this.host = host;

		this.prompt = prompts;

		// The key file is kept only in the field; the four-argument connect is not passed it.
		this.privateKeyFile = privateKeyFiles;

		return connect(host, userNames, passWord, this.port);

	}

	/**
	 * 连接远程主机.
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @param privateKeyFiles
	 *            File
	 * @param port
	 *            int
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final String prompts,
			final File privateKeyFiles, final int port) {

		this.userName = userNames;

		this.passkey = passWord;

		this.host = host;

		this.prompt = prompts;

		this.privateKeyFile = privateKeyFiles;

		this.port = port;

		return connect(host, userNames, passWord, port);

	}

	/**
	 * 连接远程主机.
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWords
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @param privateKeyFiles
	 *            File
	 * @param ports
	 *            int
	 * @param loginTimeouts
	 *            int, 单位为秒
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWords, final String prompts,
			final File privateKeyFiles, final int ports, final int loginTimeouts) {

		this.userName = userNames;

		this.passkey = passWords;

		this.host = host;

		this.prompt = prompts;

		this.privateKeyFile = privateKeyFiles;

		this.port = ports;

		// loginTimeouts is in seconds: 30 becomes 30000 ms. Values above 2147483 seconds overflow
		// int.
		this.loginTimeout = loginTimeouts * MILLISSECOND2SECOND;

		return connect(host, userNames, passWords, ports);

	}

	/**
	 * 连接远程主机.
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param prompts
	 *            String
	 * @param terminalTypes
	 *            String
	 * @param initialMessages
	 *            String
	 * @param promptLists
	 *            String[]
	 * @param privateKeyFiles
	 *            File
	 * @param port
	 *            int
	 * @param loginTimeouts
	 *            int, 单位为秒
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final String prompts,
			final String terminalTypes, final String initialMessages, final String[] promptLists,
			final File privateKeyFiles, final int port, final int loginTimeouts) {

		this.userName = userNames;

		this.passkey = passWord;

		this.host = host;

		this.prompt = prompts;

		this.terminalType = terminalTypes;

		this.initialMessage = initialMessages;

		// Copied by serialization so later edits to the caller's array don't reach the stored
		// list. A null array stays null.
		this.promptList = (String[]) Ssh1Connector.deepClone(promptLists);

		this.privateKeyFile = privateKeyFiles;

		this.port = port;

		// Seconds to milliseconds, as in the overload above.
		this.loginTimeout = loginTimeouts * MILLISSECOND2SECOND;

		return connect(host, userNames, passWord, port);

	}

	/**
	 * connect. boolean
	 * 
	 * @param host
	 *            String
	 * @param userNames
	 *            String
	 * @param passWord
	 *            StringBuffer
	 * @param port
	 *            int
	 * @return boolean
	 */

	public boolean connect(final String host, final String userNames, final StringBuffer passWord, final int port) {
		return false;
	}

	/**
	 * reConnect. void
	 */

	public void reConnect() {

		// Closes first only when flagged as connected. It then reconnects with the stored host,
		// user, passkey and prompt, while port and other settings come from the fields.
		if (this.connected == true) {
			this.close();
		}
		connect(this.host, this.userName, this.passkey, this.prompt);

	}

	/**
	 * executeCommand. void
	 * 
	 * @param command
	 *            String
	 */

	public void executeCommand(final String command) {
	}

	/**
	 * executeCommandResp. String
	 * 
	 * @param command
	 *            String
	 * @return String
	 */

	public String executeCommandResp(final String command) {
		return "";
	}

	/**
	 * executeCommandRespExt. String
	 * 
	 * @param command
	 *            String
	 * @param respTimeouts
	 *            int
	 * @param endPrompt
	 *            String
	 * @return String
	 */

	public String executeCommandRespExt(final String command, final int respTimeouts, final String endPrompt) {
		return "";
	}

     /**
     *
     * 终止连接.
     * void
     */
    public void close() {

    }
	/**
	 * isConnected. boolean
	 * 
	 * @return boolean
	 */

	public boolean isConnected() {
		return connected;
	}

	/**
	 * setConnected. void
	 * 
	 * @param connected
	 *            boolean
	 */

	public void setConnected(final boolean connected) {
		this.connected = connected;
	}

	/**
	 * isLogined. boolean
	 * 
	 * @return boolean
	 */

	public boolean isLogined() {
		return logined;
	}

	/**
	 * setLogined. void
	 * 
	 * @param logined
	 *            boolean
	 */

	public void setLogined(final boolean logined) {
		this.logined = logined;
	}

	/**
	 * getHost. String
	 * 
	 * @return String
	 */

	public String getHost() {
		return host;
	}

	/**
	 * setHost. void
	 * 
	 * @param host
	 *            String
	 */

	public void setHost(final String host) {
		this.host = host;
	}

	/**
	 * getPort. int
	 * 
	 * @return int
	 */

	public int getPort() {
		return port;
	}

	/**
	 * setPort. void
	 * 
	 * @param port
	 *            int
	 */

	public void setPort(final int port) {
		this.port = port;
	}

	/**
	 * getUserName. String
	 * 
	 * @return String
	 */

	public String getUserName() {
		return userName;
	}

	/**
	 * setUserName. void
	 * 
	 * @param userName
	 *            String
	 */

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	/**
	 * getPasskey. StringBuffer
	 * 
	 * @return StringBuffer
	 */

	public StringBuffer getPasskey() {
		// Returns the stored buffer itself, so changes by the caller affect this connector.
		return passkey;
	}

	/**
	 * setPasskey. void
	 * 
	 * @param passkey
	 *            StringBuffer
	 */

	public void setPasskey(final StringBuffer passkey) {
		this.passkey = passkey;
	}

	/**
	 * getLoginTimeout. int
	 * 
	 * @return int
	 */

	public int getLoginTimeout() {
		return loginTimeout;
	}

	/**
	 * setLoginTimeout. void
	 * 
	 * @param loginTimeout
	 *            int
	 */

	public void setLoginTimeout(final int loginTimeout) {
		// Stored as given, i.e. in milliseconds, unlike the connect overloads that take seconds.
		this.loginTimeout = loginTimeout;
	}

	/**
	 * getInitialMessage. String
	 * 
	 * @return String
	 */

	public String getInitialMessage() {
		return initialMessage;
	}

	/**
	 * setInitialMessage. void
	 * 
	 * @param initialMessage
	 *            String
	 */

	public void setInitialMessage(final String initialMessage) {
		this.initialMessage = initialMessage;
	}

	/**
	 * getPromptList. String[]
	 * 
	 * @return String[]
	 */

	public String[] getPromptList() {
		// Returns a serialized copy, so callers cannot change the stored array; null when unset.
		return 	(String[]) Ssh1Connector.deepClone(this.promptList);
	}

	/**
	 * setPromptList. void
	 * 
	 * @param promptList
	 *            String[]
	 */

	public void setPromptList(final String[] promptList) {
		// Stores a copy for the same reason as getPromptList; null stays null.
		this.promptList =  (String[]) Ssh1Connector.deepClone(promptList);
	}

	/**
	 * getTerminalType. String
	 * 
	 * @return String
	 */

	public String getTerminalType() {
		return terminalType;
	}

	/**
	 * setTerminalType. void
	 * 
	 * @param terminalType
	 *            String
	 */
	public void setTerminalType(final String terminalType) {

		// Strings are immutable, so the copy is only an equal value.
		this.terminalType = (String) Ssh1Connector.deepClone(terminalType);

	}

	/**
	 * setPrompt. void
	 * 
	 * @param prompt
	 *            String
	 */

	public void setPrompt(final String prompt) {
		this.prompt = prompt;
	}

	/**
	 * getPrompt. String
	 * 
	 * @return String
	 */

	public String getPrompt() {
		return prompt;
	}

	/**
	 * setPrivateKeyFile. void
	 * 
	 * @param privateKeyFile
	 *            File
	 */

	public void setPrivateKeyFile(final File privateKeyFile) {
		this.privateKeyFile = privateKeyFile;
	}

	/**
	 * getPrivateKeyFile. File
	 * 
	 * @return File
	 */

	public File getPrivateKeyFile() {
		return privateKeyFile;
	}

	 /**
	  * Deep copy by writing obj to bytes and reading it back. Null gives null. If any object in
	  * the graph is not Serializable, the IOException is only logged and null is returned.
	  */
	 public static Object deepClone(Object obj){
	 
	 Object result = null;
	 ObjectOutputStream oos = null;
	 	ObjectInputStream ois = null;
	 	try {
	 	// 将该 对象序列化 成流,
	 	 if(obj != null){
	 	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	 
	 	 oos = new ObjectOutputStream(baos);
	 
	 	 oos.writeObject(obj);
	 
	 	// 将流序列化成对象
	 	 ByteArrayInputStream bais =
	 				new ByteArrayInputStream(baos.toByteArray());
	 	 ois = new ObjectInputStream(bais);
	 
	 	 // Has the same runtime class as obj, so callers' casts to the input type hold.
	 	 result = ois.readObject();
	 	}
	 } catch (IOException e) {
	LOG.error("IOException error");
	 } catch (ClassNotFoundException e) {
	      LOG.error("error" , e);
	 } finally {
		 
	 		// Close failures are only logged and never change the returned copy.
	 		if(oos != null){
	 			try {
	 				oos.close();
	 			} catch (IOException e) {
	 				LOG.error("IOException error");
	 			}
	 		}
	 		if(ois != null){
	 			try {
	 				ois.close();
	 			} catch (IOException e) {
	 				LOG.error("IOException error");
	 			}
	 		}
	 	
	 }
	 return result;}
}
