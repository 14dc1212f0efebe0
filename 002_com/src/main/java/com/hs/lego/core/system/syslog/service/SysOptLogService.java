/*
 * Writes each SysOptLog as one row through a JdbcTemplate. setDataSource must run before init, and
 * init before the first writeOptLog, or the template or the table is missing.
 */
package com.hs.lego.core.system.syslog.service;

import com.hs.lego.core.system.syslog.sdk.model.SysOptLog;
import com.hs.lego.core.system.syslog.sdk.service.ISysOptLog;

import java.sql.Timestamp;
import java.util.Date;

import javax.sql.DataSource;

import net.sf.json.JSONArray;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The operation log, one row per entry in the table t_sys_opt_log, which start-up creates when
 * missing. The detail's parameters are stored as a JSON array.
 */
public class SysOptLogService implements ISysOptLog {

    /** The log's table. */
    public static final String TABLE = "t_sys_opt_log";

    /**
     * "if not exists" makes a repeated init harmless and leaves an existing table as it is.
     */
    private static final String CREATE = "create table if not exists " + TABLE + " ("
            + "id bigint not null auto_increment primary key, opt_date datetime not null, "
            + "operator varchar(64), terminal_ip varchar(64), module varchar(255), operation varchar(255), "
            + "target varchar(1024), target_local bit not null, detail varchar(255), detail_para text, "
            + "level int not null, result int not null)";

    /**
     * The eleven placeholders must stay in this column order, which the arguments of writeOptLog
     * follow.
     */
    private static final String INSERT = "insert into " + TABLE + " (opt_date, operator, terminal_ip, module, "
            + "operation, target, target_local, detail, detail_para, level, result) "
            + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private JdbcTemplate jdbcTemplate;

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Creates the table when it is missing; the Spring context calls it at start-up.
     */
    public void init() {
        jdbcTemplate.execute(CREATE);
    }

    @Override
    public void writeOptLog(SysOptLog optLog) {
        // A null date is written as the current time; a given one is kept.
        Date date = optLog.getDate() == null ? new Date() : optLog.getDate();
        // Example: {"a", "b"} becomes the text ["a","b"], and a null array stays a null column.
        String para = optLog.getDetailPara() == null ? null : JSONArray.fromObject(optLog.getDetailPara()).toString();
        // Timestamp keeps the time of day, which the datetime column stores.
        jdbcTemplate.update(INSERT, new Timestamp(date.getTime()), optLog.getOperator(), optLog.getTerminalIp(),
                optLog.getModule(), optLog.getOperation(), optLog.getTarget(), optLog.getTargetLocal(),
                optLog.getDetail(), para, optLog.getLevel(), optLog.getResult());
    }
}
