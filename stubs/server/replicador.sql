-- Schema and seed of the stand-in replication server (stubs/server/standin/ReplicadorServidor.java), run into a
-- fresh in-memory H2 database at each start. PEDIDO, PEDIDO_ITEM and CADASTRO use the device's column names.
CREATE SEQUENCE SEQ_ID START WITH 1000;
CREATE SEQUENCE SEQ_NFE START WITH 1;

CREATE TABLE IMPRESSORA (ID INTEGER PRIMARY KEY, NOME VARCHAR(60) NOT NULL);

CREATE TABLE EMAIL (ID INTEGER PRIMARY KEY, NOME VARCHAR(60), EMAIL VARCHAR(120), PROVEDOR VARCHAR(120), SENHA VARCHAR(120),
  PRIORIDADE INTEGER, FORMATO VARCHAR(30), ASSUNTO VARCHAR(120), REPOSITORIO VARCHAR(120), COM_AUTENTICACAO INTEGER,
  TIPO_AUTENTICACAO VARCHAR(30), USUARIO VARCHAR(120), PORTA INTEGER, COPIA_EMPRESA INTEGER, FK_SYS_USUARIO INTEGER,
  ASSINATURA VARCHAR(500), ACCESS_TOKEN VARCHAR(500), REFRESH_TOKEN VARCHAR(500), TIPO_OAUTH VARCHAR(30));

CREATE TABLE CADASTRO (ID INTEGER PRIMARY KEY, NOME VARCHAR(100), E_MAIL VARCHAR(120), CNPJ_CPF VARCHAR(18));

CREATE TABLE PEDIDO (ID INTEGER PRIMARY KEY, NRO_PEDIDO VARCHAR(20), SEU_NRO_PEDIDO VARCHAR(20), STATUS VARCHAR(20),
  FK_CADASTRO INTEGER, EMPRESA_FANTASIA VARCHAR(100), ECF_CNPJ_CPF_CLIENTE VARCHAR(18), TOTAL_PEDIDO DECIMAL(15, 2),
  TOTAL_IPI DECIMAL(15, 2));

CREATE TABLE PEDIDO_ITEM (ID INTEGER PRIMARY KEY, FK_PEDIDO INTEGER NOT NULL REFERENCES PEDIDO (ID), DESCRICAO VARCHAR(120),
  QUANTIDADE DECIMAL(15, 3), VALOR_UNITARIO DECIMAL(15, 2), VALOR_TOTAL DECIMAL(15, 2));

-- TIPO is a TiposComum.NfeXmlTipo name; MODELO the app's code (24 NFe, 33 NFCe).
CREATE TABLE NFE_XML (ID INTEGER PRIMARY KEY, FK_PEDIDO INTEGER NOT NULL REFERENCES PEDIDO (ID), TIPO VARCHAR(30),
  MODELO INTEGER, NUMERO INTEGER, CHAVE VARCHAR(44), XML CLOB);

INSERT INTO IMPRESSORA VALUES (1, 'Laser Escritorio'), (2, 'Laser Expedicao');

-- Passwords are plain text. Enum columns hold genericFutura.model.geral.EMail's enum names (NULL FORMATO: plain text).
INSERT INTO EMAIL VALUES
  (2, 'Suporte', 'suporte@syrotix.example.com', 'smtp.syrotix.example.com', 'suporte123', 1, NULL, 'Pedido', NULL, 1,
   'EmailAut_Nenhuma', 'suporte@syrotix.example.com', 25, 0, NULL, 'Equipe de suporte', NULL, NULL, NULL),
  (4, 'Financeiro', 'financeiro@syrotix.example.com', 'smtp.syrotix.example.com', 'fin456', 1, 'EmailFor_HTML', 'Documento', NULL, 1,
   'EmailAut_TLS', 'financeiro@syrotix.example.com', 587, 1, 1, 'Financeiro Syrotix', NULL, NULL, NULL),
  (7, 'Marketing Gmail', 'marketing@gmail.example.com', NULL, NULL, 2, 'EmailFor_HTML', NULL, NULL, 1,
   'EmailAut_Oauth2', 'marketing@gmail.example.com', 587, 0, NULL, NULL, 'token-de-acesso', 'token-de-renovacao', 'EEmailPrv_GMail'),
  (14, 'Vendas Loja', 'vendas@loja.example.com', 'smtp.loja.example.com', 'vendas789', 1, 'EmailFor_TEXTO_HTML', 'Seu pedido', NULL, 1,
   'EmailAut_SASL', 'vendas', 465, 0, 2, 'Loja Centro - Vendas', NULL, NULL, NULL);

INSERT INTO CADASTRO VALUES
  (1, 'Consumidor Final', NULL, NULL),
  (2, 'Mercado Boa Vista Ltda', 'compras@boavista.example.com', '12345678000195'),
  (3, 'Joao da Silva', 'joao.silva@example.com', '12345678909');

INSERT INTO PEDIDO VALUES
  (100, '100', NULL, 'BAIXADO', 2, 'Loja Centro', '12345678000195', 150.00, 0.00),
  (101, '101', 'M-7', 'BAIXADO', 3, 'Loja Centro', '12345678909', 59.80, 0.00),
  (102, '102', NULL, 'ABERTO', 1, 'Loja Centro', NULL, 30.00, 0.00),
  (103, '103', NULL, 'BAIXADO', 2, 'Loja Centro', '12345678000195', 525.00, 25.00);

INSERT INTO PEDIDO_ITEM VALUES
  (500, 100, 'Arroz 5kg', 5.000, 20.00, 100.00),
  (501, 100, 'Feijao 1kg', 10.000, 5.00, 50.00),
  (502, 101, 'Cafe 500g', 2.000, 14.90, 29.80),
  (503, 101, 'Acucar 1kg', 6.000, 5.00, 30.00),
  (504, 102, 'Leite 1L', 6.000, 5.00, 30.00),
  (505, 103, 'Furadeira', 1.000, 500.00, 500.00);
