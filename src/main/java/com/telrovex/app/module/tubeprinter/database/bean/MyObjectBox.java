/*
 * Builds the binary schema for the store and a BoxStoreBuilder that uses it. getModel first
 * records the highest entity, index and relation ids. It then declares each of the two entities
 * with its (id, uid) pair and every property's name, type code and (id, uid). builder() passes
 * those bytes to BoxStoreBuilder and registers the LabelDb_ and PrintPreferenceSettingDb_
 * instances. The entity and property ids here must match the __ENTITY_ID values and Property ids
 * in those classes.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model for the label and print preference entities.
 */
public class MyObjectBox {

  /**
   * Builds both entities into one ModelBuilder and returns its serialized bytes; builder() calls
   * this once per store builder.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
      // These pairs repeat the highest ones used below. Entity 3 is PrintPreferenceSettingDb,
      // index 2 is its consumablesSpecInstruct index, and no relations are declared, so the
      // relation pair is 0, 0.
      modelBuilder.lastEntityId(3, 1306656505327860406L);
      modelBuilder.lastIndexId(2, 6833510799675007559L);
      modelBuilder.lastRelationId(0, 0L);

    buildEntityLabelDb(modelBuilder);
    buildEntityPrintPreferenceSettingDb(modelBuilder);
    return modelBuilder.build();
  }

  /**
   * Each property call gives a name and a type code. The codes line up with LabelDb_: 6 for the
   * long id, 5 for ints, 7 for floats, 8 for doubles and 9 for Strings.
   */
  private static void buildEntityLabelDb(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LabelDb");
    // The last property pair (38, ...) is the one given to paragraphLengthDefault below, the
    // highest property id, even though that property is declared seventh.
    entityBuilder.id(1, 7470069246379534409L).lastPropertyId(38, 549985389939231901L);
    entityBuilder.flags(1);
    // flags(1) goes only on the id property, in both entities.
    entityBuilder.property("id", 6).id(1, 1280587666403488724L).flags(1);
    // flags(8) together with indexId(1, ...) declares the index on orderNum; the other index, id
    // 2, belongs to PrintPreferenceSettingDb.
    entityBuilder.property("orderNum", 5).id(2, 8872300274763675819L)
        .flags(8).indexId(1, 1995769671136529399L); // 序号
    entityBuilder.property("labelId", 9).id(3, 5132540844873874385L); // 标签id
    entityBuilder.property("LabelName", 9).id(4, 6428335415968931895L); // 标签名称
    entityBuilder.property("width", 7).id(5, 8796797272524744658L); // 宽度
    entityBuilder.property("height", 7).id(6, 8016428763195380608L); // 高度
    // Id 38 here must match the 38 in LabelDb_.paragraphLengthDefault; the declaration order
    // follows the LabelDb_ ordinals, not the ids.
    entityBuilder.property("paragraphLengthDefault", 5).id(38 , 549985389939231901L); // 默认的分段长度
    entityBuilder.property("paragraphLengthMax", 5).id(7, 5194095299506576587L); // 最大的分段长度
    entityBuilder.property("paragraphLengthMin", 5).id(8, 3650162304148184827L); // 最小的分段长度
    entityBuilder.property("content", 9).id(9, 5186137729712779562L); // 内容
    entityBuilder.property("previewImageUrl", 9).id(10, 3077982449806316175L); // 预览图片URL
    entityBuilder.property("backgroundImageUrl", 9).id(11, 808339353074046097L); // 背景图URL
    entityBuilder.property("offsetX", 8).id(12, 8962917427872170314L); // 横向偏移
    entityBuilder.property("offsetY", 8).id(13, 6558256839926707156L); // 纵向偏移
    entityBuilder.property("repeatCount", 5).id(14, 4096442692849614437L); // 打印份数
    entityBuilder.property("PageType", 5).id(15, 5678644853989293640L); // 页面类型
    entityBuilder.property("PrintDirect", 5).id(16, 2941365789460739985L); // 打印页面方向
    entityBuilder.property("blankArea", 5).id(17, 8362858899738552274L); // 页面空白区域
    entityBuilder.property("blankAreaMax", 5).id(18, 2226903096126908553L); // 空白区域最大范围
    entityBuilder.property("blankAreaMin", 5).id(19, 4667883231172027940L); // 空白区域最小范围
    entityBuilder.property("upLowBlankArea", 7).id(20, 5074601875070545467L); // 页面上下空白区域
    entityBuilder.property("PrintDestiny", 5).id(21, 9179689897118361952L); // 打印浓度
    entityBuilder.property("PrintSpeed", 5).id(22, 6843838183479698958L); // 打印速度
    entityBuilder.property("moveX", 7).id(23, 8861543314211036623L); // X移动距离
    entityBuilder.property("moveY", 7).id(24, 4554988883641885874L); // Y移动距离
    // Id 33 matches LabelDb_.printerFontSize, which has ordinal 25.
    entityBuilder.property("printerFontSize", 7).id(33, 4972173822537494573L); // 打印机字体尺寸
    entityBuilder.property("updateTime", 9).id(25, 3964634870326435405L); // 更新时间
    entityBuilder.property("seriesId", 9).id(26, 6372523292662920223L);
    entityBuilder.property("machineId", 9).id(27, 8729124848600251049L);
    entityBuilder.property("machineName", 9).id(28, 5799989820849759217L);
    entityBuilder.property("languages", 9).id(29, 7105695568825746179L);
    entityBuilder.property("fixedLength", 5).id(30, 8253379539524911636L); // 是否是固定长度
    entityBuilder.property("alignment", 5).id(31, 8161481912000320544L); // 对齐方式
    entityBuilder.property("excelPrintRangeStart", 5).id(34, 1998612460560066012L); // excel打印范围开始
    entityBuilder.property("excelPrintRangeEnd", 5).id(35, 8398440749743159074L); // excel打印范围结束
    entityBuilder.property("excelState", 5).id(36, 2288437411297052465L); // excel状态
    entityBuilder.property("serialNumber", 5).id(37, 2870086699533588851L);

    // Id 32, though declared last, in line with clientType's final ordinal 37 in LabelDb_.
    entityBuilder.property("clientType", 9).id(32, 6392620543305658287L); // 客户端类型

    // Closes this entity so the next modelBuilder.entity call starts a fresh one.
    entityBuilder.entityDone();
  }

  private static void buildEntityPrintPreferenceSettingDb(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PrintPreferenceSettingDb");
    // Entity pair (3, ...) equals the lastEntityId given in getModel and
    // PrintPreferenceSettingDb_.__ENTITY_ID. The last property pair (6, ...) is
    // leftRightPrintPosition's.
    entityBuilder.id(3, 1306656505327860406L).lastPropertyId(6, 7028337796876324310L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4241922642256980083L).flags(1);
    // Index pair (2, ...) is the lastIndexId recorded in getModel.
    entityBuilder.property("consumablesSpecInstruct", 5).id(2, 820038025552933066L)
        .flags(8).indexId(2, 6833510799675007559L); // 耗材规格说明书中id
    // The four settings use code 9, so they are stored as Strings, matching the String fields of
    // PrintPreferenceSettingDb.
    entityBuilder.property("printDensity", 9).id(3, 3636595707699878309L); // 打印浓度
    entityBuilder.property("halfCutDepth", 9).id(4, 4082472134084976751L); // 半切深度
    entityBuilder.property("upLowPrintPosition", 9).id(5, 1262093011104285291L); // 上下打印位置
    entityBuilder.property("leftRightPrintPosition", 9).id(6, 7028337796876324310L); // 左右打印位置
    entityBuilder.entityDone();
  }

  /**
   * get the BoxStoreBuilder with the model applied for potentially futher configuration of boxes
   */
  public static BoxStoreBuilder builder() {
    // The model bytes go in first; the two entity() calls then attach the EntityInfo instances
    // whose ids, 1 and 3, match the model entries.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(LabelDb_.__INSTANCE);
    builder.entity(PrintPreferenceSettingDb_.__INSTANCE);
    return builder;
  }

}
