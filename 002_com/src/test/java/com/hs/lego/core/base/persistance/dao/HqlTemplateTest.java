package com.hs.lego.core.base.persistance.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HqlTemplateTest {

    @Test
    public void numbersBareParametersOutsideLiterals() {
        assertEquals("from A where a = ?0 and b like '?x' and c = ?1",
            HqlTemplate.numberParameters("from A where a = ? and b like '?x' and c = ?"));
        assertEquals("from A where a = ?0 and b = ?1", HqlTemplate.numberParameters("from A where a = ?0 and b = ?"));
    }
}
